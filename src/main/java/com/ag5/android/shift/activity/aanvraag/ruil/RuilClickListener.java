/*
 * Handles clicks on the swap request screen by kind. Submit first asks for confirmation, the own
 * dienst opens KiesDienstActivity directly, and the replacement dienst and the vervanger go
 * through the activity's open methods.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ag5.android.shift.R;

class RuilClickListener implements View.OnClickListener {
    // 0 = submit, 1 = eigen dienst, 2 = vervangende dienst, otherwise vervanger
    final RuilAanvraagActivity activity;
    public final int kind;

    public RuilClickListener(RuilAanvraagActivity activity, int kind) {
        this.kind=kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (kind) {
            case 0: {
                // Submitting waits for the OK button, and cancel only closes the dialog.
                new AlertDialog.Builder(activity)
                        .setMessage("Weet u zeker dat de ruil wilt aanvragen?")
                        .setNegativeButton(R.string.button_cancel, null)
                        .setPositiveButton(R.string.button_ok, new ConfirmRuilClickListener(activity))
                        .show();
                break;
            }
            case 1: {
                // No extras are passed, so KiesDienstActivity uses its plain query, and request
                // code 1 routes the result into eigenDienst.
                Intent intent = new Intent(activity, KiesDienstActivity.class);
                activity.startActivityForResult(intent, 1);
                break;
            }
            case 2: {
                // openKiesDienst uses request code 3 and openKiesPersoon uses request code 2.
                RuilAanvraagActivity.openKiesDienst(activity);
                return;
            }
            default: {
                RuilAanvraagActivity.openKiesPersoon(activity);
            }
        }
    }
}
