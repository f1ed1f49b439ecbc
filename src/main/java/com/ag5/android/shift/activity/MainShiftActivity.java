/*
 * Hosts one section fragment chosen from the drawer. The chosen RequestKind is kept in the field
 * kind and in the intent extra and the saved state, which share one key. A fresh start or a new
 * intent takes the section from the intent extra, while a recreated activity restores it from
 * saved state and only updates the drawer. Settings selection changes and the refresh menu item go
 * to whatever SelectionFragment sits in the content frame.
 */
package com.ag5.android.shift.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.drawer.DrawerActivity;
import app.leave.LeaveListFragment;
import app.quarinix.QuarinixFragment;
import app.schedule.RequestKind;
import app.ui2.TabbedFragment;

import com.ag5.android.shift.R;

import model.SettingsAccessBase;

import screens.SelectionFragment;

/**
 * Main screen: the drawer chooses a section, whose fragment fills the content frame and receives
 * settings changes and the refresh command.
 */
public class MainShiftActivity extends DrawerActivity {
	/**
	 * Key for the RequestKind name in both intents and saved state.
	 */
	private static final String EXTRA_KIND = "kind";

	private RequestKind kind;

	/**
	 * Reuses a running main screen, which then shows the given section.
	 */
	public static Intent createIntent(Context context, RequestKind kind) {
		Intent intent = new Intent(context, MainShiftActivity.class);
		intent.putExtra(EXTRA_KIND, kind.name());
		// When an instance is already running, CLEAR_TOP and SINGLE_TOP close the activities above
		// it and route the intent to onNewIntent instead of making a new activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setupDrawer();
		// A recreated activity gets its section fragment back from the fragment manager.
		if (savedInstanceState == null) {
			selectItem(kindOf(getIntent()));
		} else {
			kind = RequestKind.valueOf(savedInstanceState.getString(EXTRA_KIND));
			showDrawerItem(kind);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The section fragments read their extras from the activity's intent.
		setIntent(intent);
		selectItem(kindOf(intent));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Needs kind to be set already, either by onDrawerItemSelected or by the restore in
		// onCreate.
		outState.putString(EXTRA_KIND, kind.name());
	}

	private static RequestKind kindOf(Intent intent) {
		String name = intent.getStringExtra(EXTRA_KIND);
		// A missing extra falls back to DIENST, and a name that matches no constant makes valueOf
		// throw IllegalArgumentException.
		return name == null ? RequestKind.DIENST : RequestKind.valueOf(name);
	}

	@Override
	protected void onDrawerItemSelected(RequestKind kind) {
		this.kind = kind;
		Fragment fragment;
		// QUARINIX and AANVRAGEN get their own fragments; DIENST and any other kind get a
		// TabbedFragment.
		switch (kind) {
			case QUARINIX:
				fragment = new QuarinixFragment();
				break;
			case AANVRAGEN:
				fragment = new LeaveListFragment();
				break;
			default:
				fragment = new TabbedFragment();
				break;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	private SelectionFragment getSection() {
		// Null before any section is added, and the cast assumes every section fragment is a
		// SelectionFragment.
		return (SelectionFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Override
	protected void onSelectionChanged(SettingsAccessBase oldSelection, SettingsAccessBase newSelection) {
		SelectionFragment section = getSection();
		if (section != null) {
			section.onSelectionChanged(oldSelection, newSelection);
		}
		// Makes onCreateOptionsMenu run again after the change.
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The main menu is inflated after whatever the drawer activity adds.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_refresh) {
			SelectionFragment section = getSection();
			if (section != null) {
				section.refresh();
			}
			// Consumed even when no section is shown.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
