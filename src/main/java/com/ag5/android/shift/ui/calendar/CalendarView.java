/*
 * Builds a vertical calendar from a row of seven weekday headers over a scrollable month grid. The
 * header names come from the device locale, and the grid itself receives a month's data and a day
 * click listener only through the two forwarding methods.
 */
package com.ag5.android.shift.ui.calendar;

import calendar.DayClickListener;
import calendar.MonthGridView;
import calendar.HeaderView;

import calendar2.CalendarMonth;

import app.util.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CalendarView extends LinearLayout {
    private final MonthGridView grid;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        LayoutParams paramsl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Spaces the header 16dp from the top and 8dp from the grid below.
        paramsl.setMargins(0, Utils.dpToPx(context.getResources().getDisplayMetrics(), 16), 0,
                Utils.dpToPx(context.getResources().getDisplayMetrics(), 8));

        String[] weekdays = new String[7];
        DateTimeFormatter formatter = DateTimeFormat.forPattern("E");
        LocalDate date = new LocalDate();
        // Walks seven consecutive days starting today and files each short name under its Joda day
        // number minus one (Monday 1 to Sunday 7). If today is Thursday (4), its name lands at
        // index 3, Sunday at 6 and the following Monday at 0, so the array is Monday-first
        // whatever day it starts on.
        for (int i = 0; i < 7; i++) {
            weekdays[(date.getDayOfWeek() - 1)] = formatter.print(date);
            date = date.plusDays(1);
        }

        for (int i = 0; i < 7; i++) {
            HeaderView v = new HeaderView(context);
            v.setTitle(weekdays[i]);
            // Width 0 with weight 1 gives every header cell an equal share of the row.
            header.addView(v, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
        }
        addView(header, paramsl);

        ScrollView scroll = new ScrollView(context);
        grid = new MonthGridView(context);
        scroll.addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEvents(CalendarMonth month) {
        grid.setMonth(month);
    }

    public void setDayClickListener(DayClickListener listener) {
        grid.setListener(listener);
    }
}
