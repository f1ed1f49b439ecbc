/*
 * Form state for a period made of separate start and end dates and times, each held as an
 * observable ValueHolder. The getters format these as text, empty when unset, or merge day and
 * time into a DateTime, using the start of the day when the time is unset. shiftDates adds
 * listeners that keep the dates a given number of days apart. isValidRange needs all four values
 * and a start strictly before the end.
 */
package app.schedule;

import app.observable.CompositeNotifier;
import app.observable.ValueHolder;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PeriodForm extends CompositeNotifier<PeriodForm> {

	private DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd MMM yyyy");

	private DateTimeFormatter timeFormat = DateTimeFormat.forPattern("HH:mm");

	public final ValueHolder<LocalDate> startDate = createValueChild(null);

	public final ValueHolder<LocalTime> startTime = createValueChild(null);

	public final ValueHolder<LocalDate> endDate = createValueChild(null);

	public final ValueHolder<LocalTime> endTime = createValueChild(null);

	public String getStartDateText() {
		LocalDate date = startDate.getValue();
		return date == null ? "" : dateFormat.print(date);
	}

	public DateTime getStartDateTime() {
		LocalDate day = startDate.getValue();
		LocalTime time = startTime.getValue();
		return day == null ? null : time == null ? day.toDateTimeAtStartOfDay() : day.toDateTime(time);
	}

	public String getStartTimeText() {
		LocalTime time = startTime.getValue();
		return time == null ? "" : timeFormat.print(time);
	}

	public String getEndDateText() {
		LocalDate date = endDate.getValue();
		return date == null ? "" : dateFormat.print(date);
	}

	public DateTime getEndDateTime() {
		LocalDate day = endDate.getValue();
		LocalTime endLocalTime = endTime.getValue();
		return day == null ? null : endLocalTime == null ? day.toDateTimeAtStartOfDay() : day.toDateTime(endLocalTime);
	}

	public String getEndTimeText() {
		LocalTime time = endTime.getValue();
		return time == null ? "" : timeFormat.print(time);
	}

	public void shiftDates(int days) {
		startDate.addListener(new DateOffsetListener(this, days, 0));

		endDate.addListener(new DateOffsetListener(this, days, 1));
	}

	public boolean isComplete() {
		return startDate.hasValue() && startTime.hasValue() && endTime.hasValue() && endDate.hasValue();
	}

	public boolean isValidRange() {
		if (!isComplete()) {
			return false;
		}

		LocalDate start = startDate.getValue();
		LocalDate end = endDate.getValue();
		// Different days decide by date alone. On the same day the start time must be strictly
		// before the end time, so equal times are invalid: a start and an end on the same day,
		// both at 09:00, give false.
		if (start.isBefore(end)) {
			return true;
		} else if (start.isEqual(end)) {
			return startTime.getValue().isBefore(endTime.getValue());
		} else {
			return false;
		}
	}
}
