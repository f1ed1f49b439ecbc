/*
 * Opens an Android date dialog and writes the chosen day into a ValueHolder, converting between
 * the dialog's zero-based months and Joda's one-based months.
 */
package app.picker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import app.observable.ValueHolder;

import org.joda.time.LocalDate;

public class DatePickerListener implements DatePickerDialog.OnDateSetListener
{
	private final ValueHolder<LocalDate> callback;
	private final Context context;
	
	@Override
	// month runs from 0 to 11
	public void onDateSet( DatePicker picker, int year, int month, int day )
	{
		// For example, picking March gives month 2, which is stored as month 3.
		LocalDate date = new LocalDate( year, month+1, day );
		callback.setValue( date );
	}
	
	public DatePickerListener( Context context, ValueHolder<LocalDate> callback )
	{
		this.callback = callback;
		this.context = context;
	}
	
	public void show( LocalDate value, LocalDate minValue, LocalDate maxValue )
	{
		DatePickerDialog dialog = new DatePickerDialog( context, this, value.getYear(), value.getMonthOfYear() - 1, value.getDayOfMonth() );
		// The limits are the start of each day in the default time zone, in milliseconds. value,
		// minValue and maxValue must all be non-null.
		dialog.getDatePicker().setMinDate( minValue.toDateTimeAtStartOfDay().getMillis() );
		dialog.getDatePicker().setMaxDate( maxValue.toDateTimeAtStartOfDay().getMillis() );
		dialog.show();
	}
}
