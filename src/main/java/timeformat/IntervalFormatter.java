/*
 * Renders a request's start and end as text. When both fall on the same calendar day the date is
 * printed once, and otherwise each end gets a date with a time.
 */
package timeformat;

import model.Aanvraag;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Formats the time span of an {@link Aanvraag}.
 */
public class IntervalFormatter {
    /**
     * Month names from the MMM patterns follow the default locale.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("d MMM");
    private static final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm");
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("d MMM HH:mm");

    public static String format(Aanvraag measurement) {
        DateTime start = measurement.getVan();
        DateTime end = measurement.getTot();
        // Only the date fields are compared, so 09:00 and 23:59 on one day count as one day, while
        // 23:00 to 01:00 the next morning does not.
        boolean day = DateTimeComparator.getDateOnlyInstance().compare(start, end) == 0;

        StringBuilder stringBuilder = new StringBuilder();

        DateTimeFormatter formatter = null;

        if (day) {
            stringBuilder.append(dateFormatter.print(start));
            stringBuilder.append(" | ");
            // The date is already printed, so only HH:mm times follow the separator.
            formatter = timeFormatter;
        } else {
            formatter = dateTimeFormatter;
        }

        stringBuilder.append(formatter.print(start));
        stringBuilder.append(" - ");
        stringBuilder.append(formatter.print(end));

        return stringBuilder.toString();
    }
}
