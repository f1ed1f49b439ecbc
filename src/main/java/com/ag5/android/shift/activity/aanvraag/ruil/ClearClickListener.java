/*
 * Clears a dienst selection by setting its holder to null, which the kind 0 DienstChangeListener
 * then shows as the empty title prompt.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import android.view.View;

import app.observable.ValueHolder;

class ClearClickListener implements View.OnClickListener {
    final ValueHolder resultStore;

    ClearClickListener(DienstKeuzeView view, ValueHolder resultStore) {
        this.resultStore = resultStore;
    }

    @Override
    public void onClick(View v) {
        resultStore.setValue(null);
    }
}
