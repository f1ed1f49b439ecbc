/*
 * Builds a scrollable slot grid in its constructor. A centred scroll view holds a header row of
 * slot start times above a vertically scrolling frame. The frame stacks a primary grid, a
 * secondary grid and a row of clickable day buttons. populate sizes the header and buttons to the
 * widest data row and binds the same rows to both grids. A scroll listener offsets the secondary
 * grid, and cell clicks are forwarded to the listener given to setCellClickListener.
 */
package com.ag5.android.shift.activity.quarinix;

import app.quarinix.CellClickListener;
import app.quarinix.QuarinixHeaderRow;
import app.quarinix.QuarinixRowLayout;

import model.CellList;
import model.SterkteAccessBase;

import ui.ObservableScrollView;

import app.util.Utils;

import timeformat.TimeInterval;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import org.joda.time.LocalDate;

public class QuarinixView extends RelativeLayout {
	final QuarinixRowLayout secondaryGrid;
	private final DayButtonRow dayButtons;
	private final QuarinixHeaderRow dayHeader;
	private final QuarinixRowLayout primaryGrid;

	public QuarinixView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int spacing = Utils.dpToPx(dm, 44);
		// Converts dp to pixels with rounding: at density 2, 32 * 2 + 0.5 = 64.5, which truncates
		// to 64 px.
		int iconSize = (int) (dm.density * 32 + 0.5f);
		// Centres an icon in a cell of spacing width. For example, with spacing 88 px and iconSize
		// 64 px the inset is 12 px on each side.
		int insetLeft = (spacing - iconSize) / 2;
		int mayorRowHeight = (int) (dm.density * 64 + 0.5f);
		int dividerSize = (int) (dm.density * 2 + 0.5f); // 2dp divider
		int smallRowHeight = (int) (dm.density * 12 + 0.5f);
		// Minor rows leave room for the divider: at density 2 this is 128 - 4 = 124 px.
		int minorRowHeight = mayorRowHeight - dividerSize;
		int minorIconSize = (int) (dm.density * 24 + 0.5f);
		// The row height left over after both icon sizes, 64 - 32 - 24 = 8 dp, which is 16 px at
		// density 2.
		int textInset = mayorRowHeight - iconSize - minorIconSize;

		ObservableScrollView sv = new ObservableScrollView(context);
		sv.setHorizontalFadingEdgeEnabled(true);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_HORIZONTAL);
		addView(sv, lp);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		sv.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		dayHeader = new QuarinixHeaderRow(context, spacing);
		content.addView(dayHeader, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		ScrollView slots = new ScrollView(context);
		slots.setFillViewport(true);
		// A weight of 1 lets the slot area take the height left below the header.
		content.addView(slots, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

		LinearLayout grid = new LinearLayout(context);
		slots.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		FrameLayout grids = new FrameLayout(context);
		grid.addView(grids, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		{
			primaryGrid = new QuarinixRowLayout(context, iconSize, insetLeft, minorIconSize, textInset);
			grids.addView(primaryGrid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			secondaryGrid = new QuarinixRowLayout(context, smallRowHeight, dividerSize, minorRowHeight);
			grids.addView(secondaryGrid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Added last, so the buttons are drawn above both grids and get touches first. Their
			// cell width equals the header's spacing, which keeps the columns lined up with the
			// header labels.
			dayButtons = new DayButtonRow(context, spacing);
			grids.addView(dayButtons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		}

		// Scrolling moves the secondary grid, see QuarinixScrollListener.
		sv.addOnScrollListener(new QuarinixScrollListener(this));
	}

	public void populate(SterkteAccessBase data, LocalDate today) {
		int cellCount = 0;
		// The slot count is the length of the widest row. For example, rows of 3, 5 and 4 cells
		// give 5 slots, and no rows give 0.
		for (CellList row : data.getRows()) {
			cellCount = Math.max(cellCount, row.getCells().size());
		}

		List<TimeInterval> slots = Utils.buildTimeSlots(today, data.getMinutenOffset(), data.getMinutenInterval(), cellCount);

		dayHeader.setChildCount(slots.size());
		for (int i = 0; i < slots.size(); ++i) {
			((TextView) dayHeader.getChildAt(i)).setText(slots.get(i).formatStart());
		}

		// The same count is passed as for the header, so there is one button per labelled column.
		dayButtons.setPeriod(data.getMinutenOffset(), data.getMinutenInterval(), slots.size());

		// Both grids take the same rows, and each draws them with its own sizes.
		primaryGrid.bindRows(data.getRows());
		secondaryGrid.bindRows(data.getRows());
	}

	public void setCellClickListener(CellClickListener callback) {
		dayButtons.setClickListener(callback);
	}
}
