/*
 * Launch screen showing the branded background and logo. When the session check finds the user
 * already logged in, it opens the loading screen and finishes, so the launch screen leaves the
 * back stack.
 */
package com.ag5.android.shift.activity.loading;

import app.login.SessionCheckActivity;

import android.content.Intent;

import com.ag5.android.shift.R;

public class StartActivity extends SessionCheckActivity {

	@Override
	protected int getBackgroundResource() {
		return R.drawable.explosion;
	}

	@Override
	protected int getLogoResource() {
		return R.drawable.bottom_logo;
	}

	@Override
	protected void onAlreadyLoggedIn() {
		startActivity(new Intent(this, LoadingActivity.class));
		finish();
	}
}
