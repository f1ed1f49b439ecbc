/*
 * Replaces the default error toast with a modal dialog on the callback's activity.
 * VerlofTaskCallback creates it only for mode 2, the submit task. Back and outside taps do not
 * close the dialog; only OK does.
 */
package com.ag5.android.shift.activity.aanvraag.verlof;

import android.app.AlertDialog;
import android.content.Context;

import com.ag5.android.shift.R;

import app.core.App;
import app.error.AppErrorHandler;
import app.error.Severity;

class VerlofErrorHandler extends AppErrorHandler
{
	final VerlofTaskCallback owner;

	@Override
	protected void showToast(String tekst, Severity severity)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity).setTitle("Er is iets fout gegaan").setMessage(tekst).setCancelable(false).setPositiveButton(R.string.ok, null);

		builder.show();
	}

	VerlofErrorHandler(VerlofTaskCallback taskCallback, Context context, App app)
	{
		super(context, app);

		owner = taskCallback;
	}
}
