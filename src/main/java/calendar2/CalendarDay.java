package calendar2;

import model.Event;
import util.Preconditions;

import org.joda.time.LocalDate;

public class CalendarDay {

    private int startMinute;
    private int endMinute;
    private int dayOfMonth;
    private Event event;
    private boolean today;

    /**
     * Shared placeholder with day zero, no event and not today.
     */
    public static final CalendarDay NULL = new CalendarDay(null, 0, 0, 0, false);

    /**
     * Whether the day is today is fixed here from the system clock and default zone, and it does
     * not change later.
     */
    public CalendarDay(Event event, LocalDate dayOfMonth, int startMinute, int endMinute) {
        this(event, dayOfMonth.getDayOfMonth(), startMinute, endMinute, LocalDate.now().equals(dayOfMonth));
    }

    public CalendarDay(Event event, int dayOfMonth, int startMinute, int endMinute,
                       boolean today) {
        this.event = event;
        this.dayOfMonth = dayOfMonth;
        Preconditions.check(startMinute == 0 || startMinute > endMinute);
        Preconditions.check(startMinute >= 0);
        // 1440 is the number of minutes in a day, 24 times 60.
        Preconditions.check(endMinute <= 1440);
        this.startMinute = startMinute;
        this.endMinute = endMinute;
        this.today = today;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public String getEventName() {
        return event == null ? null : event.getName();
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
