package com.ag5.android.shift.activity.loading;

import app.login.BaseLoginActivity;

import android.content.Intent;

import com.ag5.android.shift.R;
import com.ag5.android.shift.ShiftApplication;

public class LoginActivity extends BaseLoginActivity {
	@Override
	protected int getBackgroundResource() {
		return R.drawable.explosion_semi;
	}

	@Override
	protected int getLogoResource() {
		return R.drawable.bottom_logo;
	}

	/**
	 * Drops the data sources of the previous user and session; loading fetches the user next;
	 * finishing keeps login out of the back stack.
	 */
	@Override
	protected void onLoginSuccess() {
		((ShiftApplication) getApplication()).onSessionCreated();
		startActivity(new Intent(this, LoadingActivity.class));
		finish();
	}

}
