package calendar;

/**
 * Receives the calendar grid's day clicks; CalendarView2 hands the click to the month page.
 */
public interface CalendarDecorations {
}
