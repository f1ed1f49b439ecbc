/*
 * Callback for the loading screen's settings load. On success it opens the main screen for shifts
 * and finishes the loading screen, so the splash leaves the back stack. Errors that the base
 * ActivityTask does not handle trigger a reload.
 */
package com.ag5.android.shift.activity.loading;

import android.app.Activity;

import com.ag5.android.shift.activity.MainShiftActivity;

import app.schedule.RequestKind;

import app.task.ActivityTask;

import model.SettingsAccessBase;

class LoadingCompleteListener extends ActivityTask<SettingsAccessBase> {
	final LoadingActivity host;

	LoadingCompleteListener(LoadingActivity host, Activity activity) {
		super(activity);
		this.host = host;
	}

	@Override
	public void onSuccess(SettingsAccessBase result) {
		host.startActivity(MainShiftActivity.createIntent(host, RequestKind.DIENST));
		host.finish();
	}

	@Override
	public boolean handleError(Exception error) {
		if (!super.handleError(error)) {
			reload();
		}
		// Every error is reported as handled, whether the base class dealt with it or a reload was
		// started.
		return true;
	}
}
