package calendar;

/**
 * Receives the calendar grid's day clicks; MonthGridView hands the click to the month page.
 */
public interface DayClickListener {
}
