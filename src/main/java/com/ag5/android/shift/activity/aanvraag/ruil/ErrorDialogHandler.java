/*
 * Error handler for the submit task that replaces the base handler's toast with a modal dialog on
 * the swap request screen, which only its OK button closes.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import android.app.AlertDialog;
import android.content.Context;

import com.ag5.android.shift.R;

import app.core.App;

import app.error.AppErrorHandler;
import app.error.Severity;

class ErrorDialogHandler extends AppErrorHandler {
    final ActivityTaskCallback owner;

    ErrorDialogHandler(ActivityTaskCallback owner, Context context, App application) {
        super(context, application);
        this.owner = owner;
    }

    @Override
    protected void showToast(String message, Severity severity) {
        // owner.owner must be a RuilAanvraagActivity, which holds for the kind 2 callback that
        // creates this handler. The severity is not used.
        RuilAanvraagActivity activity = (RuilAanvraagActivity)owner.owner;
        new AlertDialog.Builder(activity)
                .setTitle("Er is iets fout gegaan")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }
}
