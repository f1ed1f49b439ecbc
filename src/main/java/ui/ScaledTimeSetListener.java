/*
 * Wraps a time-set callback and multiplies the picked minute by a scale before passing it on
 * unchanged otherwise.
 */
package ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class ScaledTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    // MinuteIntervalTimePickerDialog sets it to 1 when its picker keeps whole minutes.
    int scale;
    private TimePickerDialog.OnTimeSetListener l;

    ScaledTimeSetListener(TimePickerDialog.OnTimeSetListener l, int scale) {
        this.l = l;
        this.scale = scale;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // With scale 15, a picked minute index of 3 arrives as 45; with scale 1, the minute passes
        // through as picked.
        l.onTimeSet(view, hourOfDay, scale * minute);
    }
}
