/*
 * Builds one calendar day cell, a centered day number above a thin bar along the bottom, and bind
 * restyles both from a CalendarDay. The bar view's background is the RangeBarDrawable held in bar,
 * so bind only has to update its range. The background, the label's color and weight, and the kept
 * dienstId all come from the last day bound.
 */
package calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Utils;

import calendar2.CalendarDay;

import com.ag5.android.shift.R;

public class DayCellView extends RelativeLayout {
	
	/**
	 * Also the background of the bottom bar view, so setRange in bind changes what that view
	 * draws.
	 */
	private final RangeBarDrawable bar;
	private final TextView dayLabel;
	
	private String dienstId;
	
	private final int dimTextColor;
	private final int primaryTextColor;
	private final int accentTextColor;
	
	public DayCellView(Context context) {
		super(context);

		this.dayLabel = new TextView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(this.dayLabel, lp);
		this.dayLabel.setTextAppearance(context, android.R.style.TextAppearance_Medium);
		
		Resources res = getResources();

		bar = new RangeBarDrawable(res.getColor(R.color.cal_bar));

		View barView = new View(context);
		// 4dp gives both the bar height and its left and right margins, and the bottom margin is
		// 2dp.
		int bar_h = Utils.dpToPx(context.getResources().getDisplayMetrics(), 4);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, bar_h);
		params.setMargins(bar_h, 0, bar_h, Utils.dpToPx(context.getResources().getDisplayMetrics(), 2));
		params.addRule(ALIGN_PARENT_BOTTOM);
		addView(barView, params);
		
		// setBackground exists only from API 16, so older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16) {
			barView.setBackgroundDrawable(bar);
		} else {
			barView.setBackground(bar);
		}
		
		primaryTextColor = res.getColor(R.color.cal_text);
		accentTextColor = res.getColor(R.color.cal_today_text);
		dimTextColor = res.getColor(R.color.cal_dim_text);
	}

	public void bind(CalendarDay calDay, int flag) {
		int layer = 0;
		// 1: day of the shown month, 2: day of a neighbouring month, 3: unused cell
		switch (flag) {
			case 1:
				layer = (calDay.hasEvent() ? R.drawable.cal_month_event : R.color.cal_month_bg);
				break;
			case 2:
				layer = calDay.hasEvent() ? R.drawable.cal_other_month_event : R.color.cal_other_month_bg;
				break;
			// Flag 3 returns before the label, bar or id are touched, so a hidden cell keeps the
			// previous day's values.
			case 3:
				setVisibility(View.GONE);
				return;
			default:
				throw new IllegalStateException();
		}
		
		// A cell hidden as unused for an earlier month shows again.
		setVisibility(View.VISIBLE);
		setBackgroundResource(layer);
		
		// MonthGridView opens the detail screen only when this is non-null.
		dienstId = calDay.getDienstId();

		int day = calDay.getDayOfMonth();

		// A day of 0 shows an empty label rather than "0".
		if (day == 0) {
			dayLabel.setText("");
		} else {
			dayLabel.setText(Integer.toString(day));
		}
		// Today takes the accent color even without events, but it is bold only when it has an
		// event.
		dayLabel.setTextColor(calDay.isToday() ? accentTextColor
				: calDay.hasEvent() ? primaryTextColor : dimTextColor);
		dayLabel.setTypeface(null, calDay.hasEvent() ? Typeface.BOLD
				: Typeface.NORMAL);

		bar.setRange(calDay.getStartMinute(), calDay.getEndMinute());
		invalidate();
	}

	public String getDienstId() {
		return dienstId;
	}
}
