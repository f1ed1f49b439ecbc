/*
 * Horizontal row of transparent, clickable cells, one per time slot, each cellWidth pixels wide
 * and as tall as the row. setPeriod stores the slot offset and interval, resizes the row, and tags
 * each cell with its column index. A click passes that column, the stored offset and interval, and
 * the current cell count to the CellClickListener.
 */
package com.ag5.android.shift.activity.quarinix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.quarinix.CellClickListener;

import com.ag5.android.shift.R;

public class DayButtonRow extends ChildCountLayout<View> implements View.OnClickListener {
	private final int cellWidth;
	private int offset;
	private int interval;
	private CellClickListener clickListener;

	protected DayButtonRow(Context context, int cellWidth) {
		super(context);
		this.cellWidth = cellWidth;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.FILL);
	}

	@Override
	protected LinearLayout.LayoutParams createLayoutParams() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.FILL_VERTICAL;
		return lp;
	}

	@Override
	protected View createChild(Context context) {
		View view = new View(context);
		view.setClickable(true);
		view.setOnClickListener(this);
		// The alpha of 100 out of 255 leaves the selection highlight partly see-through over the
		// grid beneath.
		Drawable background = getResources().getDrawable(R.drawable.transparent_selectable_background);
		background.setAlpha(100);
		// setBackground only exists from API 16 on; older devices use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			view.setBackground(background);
		} else {
			view.setBackgroundDrawable(background);
		}

		return view;
	}

	public void setPeriod(int offset, int interval, int count) {
		this.offset = offset;
		this.interval = interval;
		setChildCount(count);

		for (int i = 0; i < count; ++i) {
			// Tags are rewritten on every call, because cells kept from an earlier count must
			// still carry their current column.
			getChildAt(i).setTag(i);
		}
	}

	public void setClickListener(CellClickListener callback) {
		clickListener = callback;
	}

	@Override
	public void onClick(View v) {
		// The tag is always an Integer here, since cells are created only through setPeriod, which
		// tags each of them.
		int column = (Integer) v.getTag();
		// Without a listener a click does nothing.
		if (clickListener != null) {
			clickListener.openDeelnamePager(column, offset, interval, getChildCount());
		}
	}
}
