/*
 * Reacts to changes in the KiesDienstActivity period filter. The start and end kinds rewrite their
 * own date label. The form-wide kind checks the range, then sets or clears the error and reloads
 * or clears the list.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import app.observable.ChangeListener;

class KiesDienstChangeListener implements ChangeListener {

    // 0 = startDate, 1 = endDate, otherwise the whole filter
    public final int kind;
    final KiesDienstActivity activity;

    public KiesDienstChangeListener(KiesDienstActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object ignored) {
        refresh();
    }

    public void refresh() {
        switch (kind) {
            case 0: {
                activity.startDateView.setText(activity.dienstFilter.getStartDateText());
                break;
            }
            case 1: {
                activity.endDateView.setText(activity.dienstFilter.getEndDateText());
                break;
            }
            default: {
                // One validity result feeds both calls, so the error shown and the list loaded
                // agree.
                boolean valid = activity.dienstFilter.isValidRange();
                KiesDienstActivity.showError(activity, valid);
                KiesDienstActivity.loadDiensten(activity, valid);
                break;
            }
        }
    }
}
