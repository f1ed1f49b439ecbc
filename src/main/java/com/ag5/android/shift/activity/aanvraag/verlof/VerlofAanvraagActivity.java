/*
 * Runs the leave request form. It ties a VerlofViewModel to the date, time and category views and
 * to a reservation list, and drives three background tasks through VerlofTaskCallback. Changes
 * flow from the model through VerlofUpdateListener to the views. A change to the period
 * revalidates it and rebuilds a diensten query, and a new query reloads the diensten shown in the
 * list. Submit first asks for confirmation, then sends a VerlofAanvraagCommand in
 * VerlofSubmitTask. Each task field holds the latest task, which is cancelled before it is
 * replaced and in onDestroy.
 */
package com.ag5.android.shift.activity.aanvraag.verlof;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.ag5.android.shift.R;
import com.ag5.android.shift.ShiftApplication;
import com.ag5.android.shift.activity.MainShiftActivity;

import app.settings.ShiftsDataSource;
import app.settings.ShiftsResource;

import model.AanvraagAccessBase;
import model.VerlofAanvraagCommand;
import model.AanvraagCategorie;
import model.SubAanvraagCategorie;
import model.DienstenVoorVerlofQuery;
import model.SettingsAccessBase;
import model.Dienst;
import model.DienstAccessBase;

import app.schedule.PeriodForm;
import app.schedule.RequestKind;

import screens.ShiftActivity;

import spinner.LabeledSpinnerAdapter;
import spinner.SpinnerHint;
import spinner.SpinnerSelectionListener;

import app.task.ResultTask;
import app.task.LoaderTask;

import app.ui.ReservationFragment;

import app.util.Utils;

import app.value.DienstenVoorVerlofQueryValue;
import app.value.VerlofAanvraagCommandValue;

import java.util.Collections;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.base.BaseDateTime;

public class VerlofAanvraagActivity extends ShiftActivity
{
	/**
	 * These keys hold the period start and end as epoch millis: onSaveInstanceState writes them
	 * and onCreate reads them back from saved state or launch extras.
	 */
	public static final String ARG_TOT = "tot";
	public static final String ARG_VAN = "van";

	private Spinner categorySpinner;
	Spinner subcategorySpinner;
	TextView vanDateView;
	TextView vanTimeView;
	TextView totDateView;
	TextView totTimeView;
	View submitButton;
	LabeledSpinnerAdapter<AanvraagCategorie> categoryAdapter;
	LabeledSpinnerAdapter<SubAanvraagCategorie> subcategoryAdapter;
	/**
	 * The list receives the diensten through action 5, and its content is hidden while a mode 0
	 * load runs.
	 */
	ReservationFragment listFragment;
	VerlofViewModel viewModel;
	/**
	 * Each task field keeps the latest task so it can be cancelled before a new one starts or when
	 * the activity is destroyed.
	 */
	private LoaderTask<DienstAccessBase> dienstenLoadTask;
	private ProgressDialog progressDialog;
	private ResultTask<VerlofAanvraagCommand, Void> submitTask;
	private LoaderTask<AanvraagAccessBase> saldoTask;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// This must come before setContentView, because Android rejects window features requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.request_verlof);

		LayoutInflater inflater = LayoutInflater.from(this);

		viewModel = new VerlofViewModel();
		viewModel.dateRange.shiftDates(0);

		// Actions 6 to 9 write the start date, start time, end date and end time texts into their
		// views. Action 0 fires for the whole range, revalidates it and rebuilds the diensten
		// query. All of these are attached before the initial values are set below, so those
		// values can reach the views through them.
		viewModel.dateRange.startDate.addListener(new VerlofUpdateListener(this, 6));
		viewModel.dateRange.startTime.addListener(new VerlofUpdateListener(this, 7));
		viewModel.dateRange.endDate.addListener(new VerlofUpdateListener(this, 8));
		viewModel.dateRange.endTime.addListener(new VerlofUpdateListener(this, 9));
		viewModel.dateRange.addListener(new VerlofUpdateListener(this, 0));

		// 1 fills the category spinner, 2 swaps the subcategory choices, 3 toggles submit, 4
		// reloads the diensten for a new query, and 5 feeds the list fragment.
		viewModel.categories.addListener(new VerlofUpdateListener(this, 1));
		viewModel.selectedCategory.addListener(new VerlofUpdateListener(this, 2));
		viewModel.addListener(new VerlofUpdateListener(this, 3));
		viewModel.request.addListener(new VerlofUpdateListener(this, 4));
		viewModel.diensten.addListener(new VerlofUpdateListener(this, 5));

		// On a first start there is no saved state, so the launch intent's extras supply the same
		// start and end keys. After recreation the saved values win.
		if (savedInstanceState == null)
			if (getIntent() != null)
				savedInstanceState = getIntent().getExtras();

		ShiftsResource selection = ((ShiftApplication) getApplication()).getComponent().getSettingsSource();
		LocalTime defaultTime;

		// The settings offset is in minutes and becomes milliseconds of the day. For example, an
		// offset of 450 gives 450 * 60 * 1000 = 27,000,000 ms, which is 07:30. With no settings
		// loaded the default is midnight.
		if (selection.getValue() == null)
			defaultTime = LocalTime.MIDNIGHT;
		else
			defaultTime = LocalTime.fromMillisOfDay(((SettingsAccessBase) selection.getValue()).getMinutenOffset() * 60 * 1000L);

		// A null result falls back to today plus the default time for the start, and to the
		// default time alone for the end.
		DateTime startDateTime = Utils.readDateTime(savedInstanceState, ARG_VAN);
		DateTime endDateTime = Utils.readDateTime(savedInstanceState, ARG_TOT);

		if (startDateTime != null)
		{
			viewModel.dateRange.startDate.setValue(startDateTime.toLocalDate());
			viewModel.dateRange.startTime.setValue(startDateTime.toLocalTime());
		}
		else
		{
			viewModel.dateRange.startDate.setValue(LocalDate.now());
			viewModel.dateRange.startTime.setValue(defaultTime);
		}

		// Without an end value only the end time gets the default; the end date is left as it is.
		if (endDateTime != null)
		{
			viewModel.dateRange.endDate.setValue(endDateTime.toLocalDate());
			viewModel.dateRange.endTime.setValue(endDateTime.toLocalTime());
		}
		else
		{
			viewModel.dateRange.endTime.setValue(defaultTime);
		}

		// The list starts as an empty list rather than null, so it has a value at once. Action 3
		// requires a non-empty list, so submit stays disabled until a load returns diensten.
		viewModel.diensten.setValue(Collections.emptyList());

		vanDateView = (TextView) findViewById(R.id.van_date);
		// Actions 0 to 3 open date or time pickers on the start and end fields. Action 4 reaches
		// the listener's default branch, which asks for confirmation before submitting.
		vanDateView.setOnClickListener(new VerlofClickListener(this, 0));

		vanTimeView = (TextView) findViewById(R.id.van_time);
		vanTimeView.setOnClickListener(new VerlofClickListener(this, 1));

		totDateView = (TextView) findViewById(R.id.tot_date);
		totDateView.setOnClickListener(new VerlofClickListener(this, 2));

		totTimeView = (TextView) findViewById(R.id.tot_time);
		totTimeView.setOnClickListener(new VerlofClickListener(this, 3));

		categorySpinner = (Spinner) findViewById(R.id.category);
		// The category adapter starts without a hint; updateList sets one unless exactly one
		// category is offered.
		categoryAdapter = new LabeledSpinnerAdapter<AanvraagCategorie>(inflater, new VerlofItemLabeler<AanvraagCategorie>(), null);
		categorySpinner.setAdapter(categoryAdapter);
		// Picking a category writes it into selectedCategory, whose listener rebuilds the
		// subcategory spinner.
		categorySpinner.setOnItemSelectedListener(new SpinnerSelectionListener<AanvraagCategorie>(viewModel.selectedCategory));

		subcategorySpinner = (Spinner) findViewById(R.id.subcategory);
		subcategoryAdapter = new LabeledSpinnerAdapter<SubAanvraagCategorie>(inflater, new VerlofItemLabeler<SubAanvraagCategorie>(), new SpinnerHint(""));
		subcategorySpinner.setAdapter(subcategoryAdapter);
		subcategorySpinner.setOnItemSelectedListener(new SpinnerSelectionListener<SubAanvraagCategorie>(viewModel.selectedSubcategory));

		submitButton = findViewById(R.id.submit);
		submitButton.setOnClickListener(new VerlofClickListener(this, 4));

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancellable, so the user cannot dismiss it while a task runs. onSubmitFinished,
		// dismissProgress or onDestroy closes it.
		progressDialog.setCancelable(false);

		listFragment = new ReservationFragment(1);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// replace, rather than add, swaps out any fragment restored into R.id.list after
		// recreation, so listFragment is the one that receives the items.
		transaction.replace(R.id.list, listFragment);
		transaction.commit();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		if (submitTask != null)
			submitTask.cancelTask();

		if (dienstenLoadTask != null)
			dienstenLoadTask.cancelTask();

		if (saldoTask != null)
			saldoTask.cancelTask();

		// The cancelled tasks no longer dismiss the progress dialog, so it goes with the activity.
		progressDialog.dismiss();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The balance item reloads the requests in mode 1. The callback shows a progress
			// message while the task runs, dismisses it when the task ends, and on success shows
			// the minutes left.
			case R.id.menu_cancel:
				// When offline no saldo task starts, and the duration dialog is shown instead.
				if (Utils.isNetworkConnected(this))
				{
					// Only one saldo task runs at a time; any earlier one is cancelled before it
					// is replaced.
					if (saldoTask != null)
						saldoTask.cancelTask();

					ShiftsDataSource shifts = getComponent().getRequestSource();

					saldoTask = new LoaderTask<AanvraagAccessBase>(this, shifts);
					saldoTask.setCallback(new VerlofTaskCallback(this, this, 1));
					saldoTask.execute();
				}
				else
				{
					Utils.showDurationDialog(this, getComponent().getRequestSource().getMinutesLeft());
				}

				return true;

			case android.R.id.home:
				Intent upIntent = new Intent(MainShiftActivity.createIntent(this, RequestKind.AANVRAGEN));

				// navigateUpTo exists from API 16. Older versions get the same result by clearing
				// activities above the target and finishing this one.
				if (Build.VERSION.SDK_INT >= 16)
				{
					navigateUpTo(upIntent);
				}
				else
				{
					upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(upIntent);
					finish();
				}

				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.verlof_aanvraag, menu);
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// Only non-null ends are written, under the same keys onCreate reads with
		// Utils.readDateTime.
		BaseDateTime startTime = viewModel.dateRange.getStartDateTime();

		if (startTime != null)
			outState.putLong(ARG_VAN, startTime.getMillis());

		BaseDateTime endTime = viewModel.dateRange.getEndDateTime();

		if (endTime != null)
			outState.putLong(ARG_TOT, endTime.getMillis());
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// resume and suspend follow onStart and onStop, so the model is suspended while the
		// activity is not started.
		viewModel.resume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		viewModel.suspend();
	}

	public void showProgressMessage(String message)
	{
		// Mode 1 of VerlofTaskCallback uses this. The dialog stays until dismissProgress or
		// onDestroy closes it.
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void onSubmitStarted()
	{
		// Submit stays disabled while the task runs, so a second request cannot be sent during the
		// first.
		submitButton.setEnabled(false);
		progressDialog.setMessage("Verwerken");	// $NON-NLS-1$
		progressDialog.show();
	}

	public void onSubmitFinished()
	{
		// After the task, submit is re-enabled from isValid alone.
		submitButton.setEnabled(viewModel.isValid());
		progressDialog.dismiss();
	}

	@Override
	public void onSelectionChanged(SettingsAccessBase oldValue, SettingsAccessBase newValue)
	{
		// A null settings value gives an empty category list; through action 1 this leaves the
		// spinner with no items and shows the category hint.
		viewModel.categories.setValue(newValue == null ? Collections.<AanvraagCategorie>emptyList() : newValue.getAanvraagCategorien());
	}

	/**
	 * The static helpers below take the activity explicitly and are called from the listener and
	 * callback classes in this package.
	 */
	static void dismissProgress(VerlofAanvraagActivity activity)
	{
		activity.progressDialog.dismiss();
	}

	static void showSaldo(VerlofAanvraagActivity activity)
	{
		Utils.showDurationDialog(activity, activity.getComponent().getRequestSource().getMinutesLeft());
	}

	static void validateDates(VerlofAanvraagActivity activity)
	{
		// Old errors are cleared first, so a field keeps an error only while the current range is
		// still invalid.
		activity.totDateView.setError(null);
		activity.totTimeView.setError(null);
		String message = null;
		TextView source = null;

		// An error appears only once the range is complete, so a half-filled period shows nothing.
		if (!activity.viewModel.dateRange.isValidRange() && activity.viewModel.dateRange.isComplete())
		{
			PeriodForm dateRange = activity.viewModel.dateRange;
			// If the start date is on or before the end date, the dates are fine and the times
			// must be at fault. For example, 10 May 14:00 to 10 May 09:00 flags the end time. 12
			// May to 10 May flags the end date instead.
			boolean validTimeRange = dateRange.startDate.hasValue() && dateRange.endDate.hasValue() && (dateRange.startDate.getValue().isEqual(dateRange.endDate.getValue()) || dateRange.startDate.getValue().isBefore(dateRange.endDate.getValue()));

			if (validTimeRange)
			{
				message = activity.getString(R.string.verlof_ongeldige_tijdsperiode);
				source = activity.totTimeView;
			}
			else
			{
				message = activity.getString(R.string.verlof_ongeldige_dagsperiode);
				source = activity.totDateView;
			}

			source.setError(message);
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}

	static DienstenVoorVerlofQuery buildRequest(VerlofAanvraagActivity activity)
	{
		// An invalid period gives null, and loadDiensten then clears the list instead of
		// loading.
		if (activity.viewModel.dateRange.isValidRange())
			return new DienstenVoorVerlofQueryValue(100, activity.viewModel.dateRange.getStartDateTime(), activity.viewModel.dateRange.getEndDateTime());
		else
			return null;
	}

	static void loadDiensten(VerlofAanvraagActivity activity, DienstenVoorVerlofQuery request)
	{
		// Any earlier load is cancelled first, so the task for an older query is stopped before
		// the list is cleared or reloaded.
		if (activity.dienstenLoadTask != null)
			activity.dienstenLoadTask.cancelTask();

		if (request == null)
		{
			activity.viewModel.diensten.setValue(Collections.<Dienst>emptyList());
		}
		else
		{
			// The upcoming diensten source is narrowed by the query. Mode 0 hides the list while
			// loading and then fills viewModel.diensten with the result.
			ShiftsResource shifts = activity.getComponent().getUpcomingSource().withFilter(request);

			activity.dienstenLoadTask = new LoaderTask<DienstAccessBase>(activity, shifts);
			activity.dienstenLoadTask.setCallback(new VerlofTaskCallback(activity, activity, 0));
			activity.dienstenLoadTask.execute();
		}
	}

	static void submitRequest(VerlofAanvraagActivity activity)
	{
		// Only the newest submit task is kept; an earlier one is cancelled before the command is
		// rebuilt.
		if (activity.submitTask != null)
			activity.submitTask.cancelTask();

		// This needs a selected category, which isValid guarantees whenever submit is enabled. The
		// subcategory uid is null when none is chosen.
		VerlofAanvraagCommand request = new VerlofAanvraagCommandValue(activity.viewModel.selectedCategory.getValue().getUid(), activity.viewModel.selectedSubcategory.hasValue() ? activity.viewModel.selectedSubcategory.getValue().getUid() : null, activity.viewModel.dateRange.getStartDateTime(), activity.viewModel.dateRange.getEndDateTime());

		// Mode 2 disables submit while running, closes the activity on success, and reports errors
		// in a dialog through VerlofErrorHandler.
		activity.submitTask = new VerlofSubmitTask(activity, activity);
		activity.submitTask.setCallback(new VerlofTaskCallback(activity, activity, 2));
		activity.submitTask.execute(request);
	}
}
