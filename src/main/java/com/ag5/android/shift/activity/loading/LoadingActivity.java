/*
 * Branded splash screen that starts a cached settings load as soon as it is created.
 * LoadingCompleteListener receives the outcome: on success it opens the main screen and finishes
 * this one, and on an unhandled error it reloads. The load task is cancelled when the activity is
 * destroyed, so it does not outlive the screen.
 */
package com.ag5.android.shift.activity.loading;

import app.login.BrandedActivity;

import app.task.CachedLoadTask;

import android.os.Bundle;

import com.ag5.android.shift.R;
import com.ag5.android.shift.ShiftApplication;

import model.SettingsAccessBase;

public class LoadingActivity extends BrandedActivity {
	public static final int DEFAULT_POSITION = 0;
	private CachedLoadTask<SettingsAccessBase> loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loader = new CachedLoadTask<>(this, ((ShiftApplication) getApplication()).getComponent().getSettingsSource().getLoader());
		loader.setCallback(new LoadingCompleteListener(this, this));
		loader.start();
	}

	@Override
	protected int getBackgroundResource() {
		return R.drawable.explosion;
	}

	@Override
	protected int getLogoResource() {
		return R.drawable.bottom_logo;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loader != null) {
			loader.cancelTask();
		}
	}
}
