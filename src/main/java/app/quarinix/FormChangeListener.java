/*
 * One listener class serves three form values, chosen by kind. Location and date changes first
 * update the fragment's controls and then call publishResult; a query change calls loadQuarinix
 * with false. The value is cast to the type its kind expects, so a mismatch throws
 * ClassCastException.
 */
package app.quarinix;

import app.observable.ChangeListener;
import model.Locatie;
import model.QuarinixQuery;

import org.joda.time.LocalDate;

/**
 * kind 0 handles location, kind 1 handles date, and any other kind handles the query. Location and
 * date changes rebuild the query through publishResult, and a query change loads it.
 */
class FormChangeListener implements ChangeListener {
    final QuarinixFragment fragment;
    public final int kind;

    public FormChangeListener(QuarinixFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                Locatie location = (Locatie) value;
                // Keeps the spinner in step when the location is set from code rather than by the
                // user.
                QuarinixFragment.selectLocation(fragment, location);
                // Called after the controls are updated, in the same order as the date case.
                QuarinixFragment.publishResult(fragment);
                break;
            }
            case 1: {
                LocalDate date = (LocalDate) value;
                QuarinixFragment.updateDateControls(fragment, date);
                QuarinixFragment.publishResult(fragment);
                break;
            }
            // Any kind other than 0 or 1, for example 2, lands here.
            default: {
                QuarinixQuery quarinix = (QuarinixQuery) value;
                fragment.loadQuarinix(quarinix, false);
                break;
            }
        }
    }
}
