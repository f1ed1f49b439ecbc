/*
 * Opens a date picker for one end of the KiesDienstActivity period filter and hands the picker
 * that field's holder, so a picked date lands in the filter.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import android.view.View;

import org.joda.time.LocalDate;

import app.picker.DatePickerListener;

class DatePickerClickListener implements View.OnClickListener {

    // 0 = startDate, otherwise endDate
    public final int kind;
    final KiesDienstActivity activity;

    public DatePickerClickListener(KiesDienstActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // The picker starts at the field's own value, falls back to the other end of the
                // range and then to today. Choices run from today to one year ahead.
                LocalDate initial = activity.dienstFilter.startDate.valueOr(activity.dienstFilter.endDate.valueOr(LocalDate.now()));
                new DatePickerListener(activity, activity.dienstFilter.startDate).show(initial, LocalDate.now(), LocalDate.now().plusYears(1));
                break;
            }
            default: {
                LocalDate initial = activity.dienstFilter.endDate.valueOr(activity.dienstFilter.startDate.valueOr(LocalDate.now()));
                new DatePickerListener(activity, activity.dienstFilter.endDate).show(initial, LocalDate.now(), LocalDate.now().plusYears(1));
                break;
            }
        }
    }
}
