/*
 * Time picker dialog whose minute column steps by a fixed interval. The base dialog receives the
 * minute divided by the interval as a column index, and a ScaledTimeSetListener multiplies the
 * picked index back by the interval before calling the caller's callback. onAttachedToWindow then
 * relabels the minute column with the interval's multiples. If that fails, the listener's scale
 * drops to 1 and the original minute is restored.
 */
package ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MinuteIntervalTimePickerDialog extends TimePickerDialog {
    private final int minuteInterval;
    private final ScaledTimeSetListener listener;
    private final int hourOfDay;
    private final int minute;


    public MinuteIntervalTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourView, int minuteInterval) {
        this(context, new ScaledTimeSetListener(callback, minuteInterval), hourOfDay, minute, is24HourView, minuteInterval);
    }

    private MinuteIntervalTimePickerDialog(Context context, ScaledTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView, int minuteInterval) {
        // Integer division picks the column index: minute 37 with interval 15 gives index 2, shown
        // as 30. The interval must not be zero.
        super(context, listener, hourOfDay, minute / minuteInterval, is24HourView);
        this.minuteInterval = minuteInterval;
        this.listener = listener;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

        // Internal resource ids are looked up by reflection. If any lookup or cast fails (a
        // clock-style picker has no minute column), the trace is printed and the picker keeps
        // whole minutes: it shows the given minute and reports the picked one unscaled.
        try {

            Class<?> classForid = Class.forName("com.android.internal.R$id");

            TimePicker timePicker = (TimePicker) findViewById(classForid.getField("timePicker").getInt(null));
            Field field = classForid.getField("minute");

            NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(field.getInt(null));
            minutePicker.setMinValue(0);
            // Interval 15 gives the range 0 to 3, labelled 00, 15, 30 and 45 by the loop below.
            minutePicker.setMaxValue((60 / minuteInterval) - 1);
            List<String> displayedValues = new ArrayList<String>();
            for (int i = 0; i < 60; i += minuteInterval) {
                displayedValues.add(String.format("%02d", i));
            }
            minutePicker.setDisplayedValues(displayedValues.toArray(new String[0]));

        } catch (Exception e) {
            e.printStackTrace();
            // The base dialog was given the index rather than the minute, so the original minute
            // is set again and then reported unscaled.
            listener.scale = 1;
            updateTime(hourOfDay, minute);
        }
    }

}
