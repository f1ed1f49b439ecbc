/*
 * Forwards a changed observable value to one of two targets chosen by kind: a dienst choice view
 * redraws itself, or the person search screen starts a new lookup.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import model.PersonenVoorRuilQuery;
import model.Dienst;

import app.observable.ChangeListener;

class DienstChangeListener implements ChangeListener {
    final Object target;

    // kind 0: DienstKeuzeView, otherwise KiesPersoonActivity
    public final int kind;

    public DienstChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object newValue) {
        switch (kind) {
            case 0: {
                Dienst shift = (Dienst)newValue;
                DienstKeuzeView.showDienst((DienstKeuzeView)target, shift);
                break;
            }
            default: {
                // A null query is passed on as well, and loadPersonen then cancels any running
                // search and clears the list.
                PersonenVoorRuilQuery query = (PersonenVoorRuilQuery)newValue;
                KiesPersoonActivity.loadPersonen((KiesPersoonActivity)target, query);
                break;
            }
        }
    }
}
