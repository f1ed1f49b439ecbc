/*
 * Shows the upcoming shifts in a swipeable pager, one page per shift, and offers leave, swap and
 * roster actions for the shift on screen. The roster comes from the component's upcoming source,
 * and the page to open is looked up from the shift key in the intent. Page swipes, onStart and
 * roster changes all go through updateSelectedShift, which maps the stored position to a shift in
 * the selection holder. The selection's listener then retitles the screen and rebuilds the menu,
 * whose items read both the selection and the repository settings. The data observable is attached
 * in onStart and detached in onStop, and the selection holder is resumed and suspended alongside
 * it. onResume replaces the loader task, and onDestroy cancels it.
 */
package com.ag5.android.shift.activity.dienst;

import app.binding.AttachedChild;

import app.observable.ValueHolder;

import app.quarinix.QuarinixFragment;

import app.schedule.RequestKind;

import app.settings.ShiftsResource;

import app.task.ActivityTask;
import app.task.LoaderHolder;
import app.task.LoaderTask;

import app.ui2.DienstPagerAdapter;

import app.util.Utils;


import collect.immutable.ImmutableList;
import collect.immutable.KeyedList;

import json.codec.Serializer;

import listeners.ChangeListener;

import model.Dienst;
import model.DienstAccessBase;
import model.SettingsAccessBase;

import screens.ShiftActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.MainShiftActivity;
import com.ag5.android.shift.activity.aanvraag.ruil.RuilAanvraagActivity;
import com.ag5.android.shift.activity.aanvraag.verlof.VerlofAanvraagActivity;

import java.util.Collections;
import java.util.List;

import org.joda.time.base.BaseDateTime;

public class DienstDetailActivity extends ShiftActivity implements ViewPager.OnPageChangeListener, ChangeListener {
	public static final String ARG_DIENST = "DIENST";

	private AttachedChild<DienstAccessBase> dataLoader;
	private ValueHolder<Dienst> selection;
	private ViewPager pager;

	private DienstPagerAdapter pagerAdapter;

	/**
	 * Index of the shown page in the roster's shift list. It stays set across roster reloads so
	 * the same index is mapped to a shift again, and it stays 0 when the intent's key is not
	 * found.
	 */
	private int position;

	/**
	 * Only the latest task is kept: onResume cancels the previous one before starting a new one,
	 * and onDestroy cancels the last.
	 */
	private LoaderTask<DienstAccessBase> dataSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView installs the content.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_dienst_detail);

		// Show the Up button in the action bar.
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		LoaderHolder<DienstAccessBase> loader = getComponent().getUpcomingSource();
		// The intent carries the key of the shift to open. A roster that is not loaded yet counts
		// as an empty list, and a negative index (key not found) leaves position at the first
		// page.
		if (getIntent() != null && getIntent().hasExtra(ARG_DIENST)) {
			String item = getIntent().getStringExtra(ARG_DIENST);
			DienstAccessBase roster = loader.getValue();
			KeyedList<Dienst> shifts = roster == null ? ImmutableList.<Dienst>empty() : roster.getDiensten();
			int index = shifts.indexOfKey(item);
			if (index >= 0) {
				position = index;
			}
		}

		dataLoader = loader.getObservable();
		dataLoader.addValidator(this);
		selection = new ValueHolder<Dienst>(null);
		// Each change of the selected shift updates the title and invalidates the options menu.
		selection.addListener(new DienstTitleListener(this));
		pagerAdapter = new DienstPagerAdapter(this, getSupportFragmentManager(), Serializer.standard().getTypeResolver());

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		if (dataSubscription != null) {
			dataSubscription.cancelTask();
		}

		dataLoader.clear();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_item_aanvraag_ruil:
			Intent intent1 = new Intent(this, RuilAanvraagActivity.class);
			// The extra can be null when no shift is selected yet.
			Utils.putStorableExtra(intent1, RuilAanvraagActivity.ARG_EIGEN_DIENST, selection.getValue());
			startActivity(intent1);
			return true;
		case R.id.menu_item_aanvraag_verlof:
			Intent intent2 = new Intent(this, VerlofAanvraagActivity.class);
			// Without a selected shift the form opens with its own default period.
			Dienst shift = selection.getValue();
			BaseDateTime van = shift == null ? null : shift.getVan();
			if (van != null) {
				intent2.putExtra(VerlofAanvraagActivity.ARG_VAN, van.getMillis());
			}
			BaseDateTime tot = shift == null ? null : shift.getTot();
			if (tot != null) {
				intent2.putExtra(VerlofAanvraagActivity.ARG_TOT, tot.getMillis());
			}
			startActivity(intent2);
			return true;
		case R.id.menu_item_roster_view:
			Intent intent3 = MainShiftActivity.createIntent(this, RequestKind.QUARINIX);
			// This item is enabled only while a shift is selected (see onPrepareOptionsMenu), so
			// the selection is read without a null check.
			intent3.putExtra(QuarinixFragment.ARG_DIENST, selection.getValue().getUid());
			startActivity(intent3);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		ShiftsResource repository = getRepository();
		Dienst shift = selection.getValue();


		MenuItem aanvraagVerlof = menu.findItem(R.id.menu_item_aanvraag_verlof);
		aanvraagVerlof.setVisible(
				repository.mayRequestLeave());
		MenuItem aanvraagRuil = menu.findItem(R.id.menu_item_aanvraag_ruil);
		// Swapping is offered only when settings are loaded and they allow it.
		aanvraagRuil.setVisible(
				repository.getValue() != null && ((SettingsAccessBase) repository.getValue()).isMagRuilen());
		MenuItem rosterView = menu.findItem(R.id.menu_item_roster_view);
		// Enabled only when a shift is selected, settings are loaded and the shift's location is
		// among the repository's locations.
		rosterView.setEnabled(
				shift != null && repository.getValue() != null && repository.getLocation().contains(shift.getLocatie()));

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (dataSubscription != null) {
			dataSubscription.cancelTask();
		}
		dataSubscription = new LoaderTask<DienstAccessBase>(this, getComponent().getUpcomingSource());
		dataSubscription.setCallback(new ActivityTask<DienstAccessBase>(this));
		dataSubscription.start();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// The new index is stored first so updateSelectedShift reads it.
		this.position = position;
		updateSelectedShift();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		getMenuInflater().inflate(R.menu.activity_dienst_detail, menu);
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();

		dataLoader.attach(false);
		selection.resume();

		// Restores the page from the intent or from the last swipe, then resolves its shift,
		// because the pager callback alone does not set the selection here.
		pager.setCurrentItem(position);
		updateSelectedShift();
	}

	@Override
	public void onStop() {
		super.onStop();

		dataLoader.detach();
		selection.suspend();
	}

	@Override
	public void onChanged(Object existingData, Object newData) {
		// A null or empty roster leaves no page to show, so the activity closes itself.
		List<Dienst> shifts = newData == null ? Collections.<Dienst>emptyList() : ((DienstAccessBase) newData).getDiensten();
		if (shifts.isEmpty()) {
			finish();
			return;
		}

		// After the items are replaced, the same position can hold another shift or none, so the
		// selection is recomputed.
		pagerAdapter.setItems(shifts);
		updateSelectedShift();
	}

	private void updateSelectedShift() {
		DienstAccessBase roster = dataLoader.getValue();

		List<Dienst> shifts = roster == null ? Collections.<Dienst>emptyList() : roster.getDiensten();

		// Out-of-range positions clear the selection. For example, with position 3 and a new list
		// of 2 shifts the selection becomes null, which blanks the title.
		if (position < shifts.size()) {
			selection.setValue(shifts.get(position));
		} else {
			selection.setValue(null);
		}
	}

	@Override
	public void onSelectionChanged(SettingsAccessBase oldSelection, SettingsAccessBase newSelection) {
		// Menu visibility depends on the settings, so any settings change rebuilds the menu.
		invalidateOptionsMenu();
	}
}
