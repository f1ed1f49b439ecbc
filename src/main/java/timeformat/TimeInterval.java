/*
 * Holds a start-to-end span as a Joda Interval and prints its start, or both ends, as 24-hour
 * clock times without dates.
 */
package timeformat;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeInterval {

    private DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm");
    private Interval interval;

    public TimeInterval(long startMillis, long endMillis) {
        // Joda's Interval throws IllegalArgumentException when the end comes before the start,
        // while equal ends give an empty span.
        this.interval = new Interval(startMillis, endMillis);
    }

    public TimeInterval(DateTime start, DateTime end) {
        this.interval = new Interval(start, end);
    }

    public DateTime getEnd() {
        return interval.getEnd();
    }

    public long getEndMillis() {
        return interval.getEndMillis();
    }

    public DateTime getStart() {
        return interval.getStart();
    }

    public String formatRange() {
        // Dates are dropped, so a span from 22:00 to 06:00 the next morning prints as "22:00 -
        // 06:00" with no sign of the day change.
        return timeFormatter.print(getStart().toLocalTime()) + " - " + timeFormatter.print(interval.getEnd().toLocalTime());
    }

    public String formatStart() {
        return timeFormatter.print(getStart().toLocalTime());
    }

    public long getStartMillis() {
        return interval.getStartMillis();
    }

}
