package app.schedule;

import app.observable.ChangeListener;

import org.joda.time.LocalDate;

/**
 * Keeps a PeriodForm range from collapsing: when the end is not after the start, it moves the
 * other date by a fixed number of days.
 */
class DateOffsetListener implements ChangeListener {

	// the form whose dates are kept apart
	final PeriodForm owner;

	// number of days between the start and the end date
	final int days;

	// 0: listens to the start date, otherwise to the end date
	public final int mode;

	// called when the observed date changes
	public void shiftDate(LocalDate value) {

		switch (mode) {
		case 0:
			// move the end date along when it is not after the start date
			if (value != null && owner.endDate.hasValue() && !owner.endDate.getValue().isAfter(owner.startDate.getValue())) {
				// Example: start set to 10 March with days 2 moves the end to 12 March; a null
				// value changes nothing.
				owner.endDate.setValue(value.plusDays(days));
			}
			break;
		default:
			// move the start date back when the end date is not after it
			if (value != null && owner.startDate.hasValue() && !owner.endDate.getValue().isAfter(owner.startDate.getValue())) {
				owner.startDate.setValue(value.minusDays(days));
			}
			break;
		}
	}

	public DateOffsetListener(PeriodForm owner, int days, int type) {
		this.mode = type;
		this.owner = owner;
		this.days = days;
	}

	@Override
	public void onChanged(Object value) {
		// The value must be a LocalDate or null, or the cast fails.
		shiftDate((LocalDate) value);
	}
}
