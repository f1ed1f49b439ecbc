/*
 * Positive button of the confirmation dialog opened by the submit button; confirming starts the
 * submit through RuilAanvraagActivity.submitRuil.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import android.content.DialogInterface;

class ConfirmRuilClickListener implements DialogInterface.OnClickListener {
    final RuilAanvraagActivity activity;

    ConfirmRuilClickListener(RuilAanvraagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RuilAanvraagActivity.submitRuil(activity);
    }
}
