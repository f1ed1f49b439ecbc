/*
 * Lays out a calendar month as a fixed grid of day cells built once in the constructor. setMonth
 * rebinds every cell: days of the month get type 1, days from the surrounding weeks get type 2,
 * and unused cells get type 3. It also hides trailing rows the month does not need. A click on a
 * cell whose day has an entry opens that entry's detail activity through the listener fragment, so
 * setListener must be called before such clicks.
 */
package calendar;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ui2.CalendarMonthFragment;
import app.util.Utils;

import calendar2.CalendarDay;
import calendar2.CalendarMonth;

import com.ag5.android.shift.R;

import com.ag5.android.shift.activity.dienst.DienstDetailActivity;

import org.joda.time.LocalDate;

/**
 * Month grid of 6 rows by 7 day cells, with a 1 px rule added after each row.
 */
public class MonthGridView extends LinearLayout implements View.OnClickListener {

	/**
	 * Indexed from top to bottom; populate hides rows starting from the last index and moving
	 * upward.
	 */
	private final View[] rows;
	private DayCellView[] cells;
	
	private DayClickListener listener;
	
	public MonthGridView(Context context) {
		super(context);
		
		setOrientation(VERTICAL);

		// 6 rows of 7 cells; a cell's index is row * 7 + column.
		cells = new DayCellView[42];
		rows = new View[6];

		for (int row = 0; row < 6; row++) {
			LinearLayout viewRow = new LinearLayout(context);
			rows[row] = viewRow;

			ViewGroup.LayoutParams rowParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			viewRow.setOrientation(HORIZONTAL);
			addView(viewRow, rowParams);

			// 40 dp converted to pixels for this display, giving every cell the same fixed height.
			int cellHeight = Utils.dpToPx(context.getResources()
					.getDisplayMetrics(), 40);
			for (int cell = 0; cell < 7; cell++) {
				DayCellView cellView = new DayCellView(context);
				cells[row * 7 + cell] = cellView;

				// Width 0 with weight 1 gives the seven cells equal shares of the row width.
				LayoutParams cellParams = new LinearLayout.LayoutParams(
						0, cellHeight, 1);
				viewRow.addView(cellView, cellParams);
			}

			View rule = new View(context);
			rule.setBackgroundColor(getResources().getColor(
					R.color.cal_rule));
			ViewGroup.LayoutParams ruleParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, 1);
			addView(rule, ruleParams);
		}
	}

	@Override
	public void onClick(View v) {
		DayCellView dayView = (DayCellView) v;
		// A null id means the cell has no entry, and the click does nothing.
		String dienstId = dayView.getDienstId();
		if (dienstId != null) {
			// listener must be a CalendarMonthFragment by the time a cell with an event is
			// clicked, or this cast throws.
			Fragment fragment = (CalendarMonthFragment) listener;
			Context context = fragment.getActivity();
			Intent i = new Intent(context, DienstDetailActivity.class);
			i.putExtra(DienstDetailActivity.ARG_DIENST, dienstId);
			fragment.startActivity(i);
		}
	}

	private void populate(CalendarMonth calMonth) {
		LocalDate runDate = calMonth.getFirstDay();
		LocalDate last = calMonth.getLastDay();

		// Joda numbers Monday as 1 and Sunday as 7, so weeks start on Monday. A month starting on
		// a Wednesday gets 2 leading cells.
		int firstEmpty = runDate.getDayOfWeek() - 1;
		int iter = firstEmpty;
		// Index just past the last day of the month: for a 31-day month starting on a Wednesday,
		// 31 + 2 = 33.
		int last_iter = last.getDayOfMonth() + firstEmpty;

		LocalDate beforeDate = runDate;
		// Fills the leading cells backwards, starting from the day before the first of the month.
		for (int empty = firstEmpty - 1; empty >= 0; empty -= 1) {
			beforeDate = beforeDate.minusDays(1);
			// With firstEmpty 2, cell 1 gets the last day of the previous month and cell 0 the day
			// before it.
			bindCell(empty, 2, calMonth.getDay(beforeDate));
		}

		while (iter < last_iter) {
			CalendarDay day = calMonth.getDay(runDate);

			// The index and the date advance together, so cell iter shows day iter - firstEmpty +
			// 1 of the month.
			bindCell(iter, 1, day);

			runDate = runDate.plusDays(1);
			++iter;
		}

		// Counts the cells left to finish the last week. With last_iter 33: 33 % 7 = 5, 5 - 7 =
		// -2, and abs gives 2, so the fill runs to 35. With last_iter 35 the result is 0.
		int last_off = ((last_iter % 7) - 7) % 7;
		int final_iter = last_iter + Math.abs(last_off);

		for (int i = last_iter; i < final_iter; ++i) {
			// Continues from the last day of the month, so the trailing cells show the first days
			// of the next month.
			last = last.plusDays(1);
			bindCell(i, 2,
					calMonth.getDay(last));
		}

		// With final_iter 28 this gives (42 - 28) / 7 = 2, so two rows are hidden. With 35 it
		// gives 1, and with 42 none. Rows hidden for an earlier month are shown again.
		int fullRow = (cells.length - final_iter) / 7;
		for (int c = 0; c < rows.length; ++c) {
			// Counting c from the bottom: rows[5] is hidden when fullRow is at least 1, and
			// rows[4] when it is 2.
			rows[rows.length - c - 1].setVisibility(c < fullRow ? GONE : VISIBLE);
		}

		// Hide the remaining unused cells
		while (final_iter < cells.length) {
			// Type 3 makes DayCellView hide the cell.
			bindCell(final_iter, 3,
					CalendarDay.NULL);
			++final_iter;
		}
	}

	private void bindCell(int position, int type, CalendarDay day) {
		// Work out the view that this is being bound to
		DayCellView cell = cells[position];
		// Only days with an event are clickable. Clearing the listener on rebinding keeps a reused
		// cell from opening an old entry.
		cell.setOnClickListener(day.hasEvent() ? this : null);
		// populate passes type 1 for days of the month and type 2 for days before or after it;
		// position must be below 42.
		cell.bind(day, type);
	}

	public void setMonth(CalendarMonth month) {
		populate(month);
	}

	public void setListener(DayClickListener listener) {
		this.listener = listener;
	}
}
