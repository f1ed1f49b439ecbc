/*
 * Wraps one year-month and a map of prepared days, and hands out a day for any date along with the
 * month's first and last dates.
 */
package calendar2;

import java.util.Collections;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.YearMonth;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CalendarMonth {

    private final YearMonth yearMonth;
    private Map<LocalDate, CalendarDay> daysByDate = Collections.emptyMap();
    private static DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("MMMM yyyy");

    public CalendarMonth(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }
    
    public LocalDate getLastDay() {
        // Starts from the first of the month and raises the day to its maximum, so a February in a
        // leap year ends on day 29.
        return yearMonth.toLocalDate(1).dayOfMonth().withMaximumValue();
    }

    public CalendarMonth(YearMonth yearMonth, Map<LocalDate, CalendarDay> daysByDate) {
        this.yearMonth = yearMonth;
        this.daysByDate = daysByDate;
    }

    public CalendarDay getDay(LocalDate date) {
        CalendarDay day = daysByDate.get(date);
        if (day == null) {
            // A date missing from the map gets a new empty day on each call. With the one-argument
            // constructor the map is empty, so every date takes this path.
            day = new CalendarDay(null, date, 0, 0);
        }
        return day;
    }

    public LocalDate getFirstDay() {
        return yearMonth.toLocalDate(1);
    }
}
