package com.ag5.android.shift.activity.aanvraag.ruil;

import android.content.Context;

import com.ag5.android.shift.ShiftApplication;

import model.RuilRequest;

import task.BackgroundTask;
import task.NetworkUnavailableException;

class RuilSubmitTask extends BackgroundTask<RuilRequest, Void>
{
	final RuilAanvraagActivity activity;

	@Override
	protected Void doInBackground(RuilRequest[] request) throws NetworkUnavailableException
	{
		// Throws NetworkUnavailableException before anything is stored when offline. Only
		// request[0] is stored, so callers pass exactly one request.
		checkConnection();
		((ShiftApplication) activity.getApplication()).getComponent().getDataSource().storeSettings(request[0]);
		return null;
	}

	RuilSubmitTask(RuilAanvraagActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}
}
