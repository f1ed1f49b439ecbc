/*
 * Click handler for the date controls of QuarinixFragment, chosen by kind: 0 shows a date picker
 * on the current value, or today if none, passing today and today plus one year; 1 steps forward
 * one day; any other value steps back one day. All three paths read and write the fragment's
 * state.dateValue.
 */
package app.quarinix;

import android.view.View;

import app.picker.DatePickerListener;

import org.joda.time.LocalDate;

class DateStepListener implements View.OnClickListener {
    final QuarinixFragment fragment;
    public final int kind;

    public DateStepListener(QuarinixFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                LocalDate today = LocalDate.now();
                DatePickerListener listener = new DatePickerListener(fragment.getActivity(), fragment.state.dateValue);
                listener.show(fragment.state.dateValue.valueOr(today), today, today.plusYears(1));
                break;
            }
            case 1: {
                // Stops once the date reaches today plus one year.
                if (fragment.state.dateValue.getValue().isBefore(LocalDate.now().plusYears(1)))
                    fragment.state.dateValue.setValue(fragment.state.dateValue.getValue().plusDays(1));
                break;
            }
            default: {
                // Stops once the date reaches today.
                if (fragment.state.dateValue.getValue().isAfter(LocalDate.now()))
                    fragment.state.dateValue.setValue(fragment.state.dateValue.getValue().minusDays(1));
                break;
            }
        }
    }
}
