/*
 * Forwards RuilViewModel changes to RuilAanvraagActivity by kind. The model-wide listener toggles
 * the submit button by validity, the eigenDienst listener runs onDienstChanged and the vervanger
 * listener runs onVervangerChanged.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import model.Address;
import model.Dienst;

import app.observable.ChangeListener;

import app.ui.model.RuilViewModel;

class RuilChangeListener implements ChangeListener {
    // 0 = viewModel, 1 = dienst, otherwise vervanger
    public final int kind;
    final RuilAanvraagActivity activity;

    public RuilChangeListener(RuilAanvraagActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object newValue) {
        switch (kind) {
            case 0: {
                // Kind 0 expects the changed value to be the model itself; any other type fails
                // the cast.
                RuilViewModel viewModel = (RuilViewModel)newValue;
                activity.submitButton.setEnabled(viewModel.isValid());
                break;
            }
            case 1: {
                Dienst newDienst = (Dienst)newValue;
                RuilAanvraagActivity.onDienstChanged(activity, newDienst);
                break;
            }
            default: {
                Address newVervanger = (Address)newValue;
                RuilAanvraagActivity.onVervangerChanged(activity, newVervanger);
            }
        }
    }
}
