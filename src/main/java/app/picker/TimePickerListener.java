/*
 * Shows a time dialog seeded from the holder and stores the picked hour and minute back into it.
 */
package app.picker;

import ui.MinuteIntervalTimePickerDialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import app.observable.ValueHolder;

import org.joda.time.LocalTime;

public class TimePickerListener implements TimePickerDialog.OnTimeSetListener
{
	private final ValueHolder<LocalTime> callback;
	private final Context context;
	
	@Override
	public void onTimeSet( TimePicker picker, int hourOfDay, int minuteOfHour )
	{
		// Seconds are zero, and setValue notifies only if the time differs from the stored one.
		LocalTime time = new LocalTime( hourOfDay, minuteOfHour );
		callback.setValue( time );
	}
	
	public TimePickerListener( Context context, ValueHolder<LocalTime> callback )
	{
		this.callback = callback;
		this.context = context;
	}
	
	public void show()
	{
		LocalTime value = callback.getValue();
		// With no stored time, the dialog opens at the current time, and the stored value stays
		// null until the user picks one.
		if( value == null )
		{
			value = LocalTime.now();
		}
		TimePickerDialog dialog = new MinuteIntervalTimePickerDialog( context, this, value.getHourOfDay(), value.getMinuteOfHour(), true, 15 );
		dialog.show();
	}
}
