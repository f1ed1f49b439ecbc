/*
 * Holds one calendar cell: its day-of-month number, an optional shift, a start and end minute
 * within the day, and a today flag. NULL and any day built with a null event report no event and a
 * null shift id.
 */
package calendar2;

import model.Dienst;

import com.google.common.base.Preconditions;

import org.joda.time.LocalDate;

public class CalendarDay {

    private int startMinute;
    private int endMinute;
    private int dayOfMonth;
    private Dienst event;
    private boolean today;

    public static final CalendarDay NULL = new CalendarDay(null, 0, 0, 0, false);

    public CalendarDay(Dienst event, LocalDate dayOfMonth, int startMinute, int endMinute) {
        // The today flag comes from comparing against LocalDate.now() in the default time zone, so
        // it is fixed when the object is built.
        this(event, dayOfMonth.getDayOfMonth(), startMinute, endMinute, LocalDate.now().equals(dayOfMonth));
    }

    public CalendarDay(Dienst event, int dayOfMonth, int startMinute, int endMinute,
                       boolean today) {
        this.event = event;
        this.dayOfMonth = dayOfMonth;
        // Start may equal end only at zero, so (0, 0) is an empty day while (60, 60) or (90, 30)
        // throws IllegalArgumentException. 1440 is the number of minutes in a day.
        Preconditions.checkArgument(startMinute == 0 || startMinute < endMinute);
        Preconditions.checkArgument(startMinute >= 0);
        Preconditions.checkArgument(endMinute <= 1440);
        this.startMinute = startMinute;
        this.endMinute = endMinute;
        this.today = today;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDienstId() {
        return event == null ? null : event.getUid();
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public boolean hasEvent() {
        return event != null;
    }

    public boolean isToday() {
        return today;
    }
}
