/*
 * Sends a swap request in the background: the task checks the network and then passes the single
 * ShiftCommand to storeSettings on the application's request source.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import android.content.Context;

import com.ag5.android.shift.ShiftApplication;

import model.ShiftCommand;

import app.task.ResultTask;
import app.task.NetworkUnavailableException;

class RuilSubmitTask extends ResultTask<ShiftCommand, Void>
{
	final RuilAanvraagActivity activity;

	@Override
	protected Void loadInBackground(ShiftCommand[] request) throws NetworkUnavailableException
	{
		// This runs before the store call, so if it throws NetworkUnavailableException nothing is
		// stored.
		checkNetwork();
		((ShiftApplication) activity.getApplication()).getComponent().getRequestSource().storeSettings(request[0]);
		return null;
	}

	RuilSubmitTask(RuilAanvraagActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}
}
