/*
 * Exercises the leave request form. Each test logs in and builds VerlofAanvraagActivity through a
 * controller kept for recreate(). It then drives the category spinner, date and time pickers and
 * submit button through Robolectric's dialog shadows. submit() picks the third category and an end
 * date, waits for the view model to enable submit, then confirms. Picker callbacks reach the form
 * through the main looper, so every pick idles it before the form is read.
 */
package com.ag5.android.shift.activity.aanvraag.verlof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.ag5.android.shift.R;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.leave.StandIn;
import ui.MinuteIntervalTimePickerDialog;

@RunWith(RobolectricTestRunner.class)
public class VerlofAanvraagActivityTest extends StandIn {
	/**
	 * Kept so keepsThePeriodWhenRecreated can call recreate(); the activity field is then
	 * reassigned to the new instance.
	 */
	private ActivityController<VerlofAanvraagActivity> controller;
	private VerlofAanvraagActivity activity;

	@Before
	public void open() throws Exception {
		logIn();
		controller = Robolectric.buildActivity(VerlofAanvraagActivity.class).setup();
		activity = controller.get();
	}

	/** Picks the end date in the date picker the tot field opens. */
	private void pickEndDate(LocalDate date) {
		pickDate(activity.totDateView, date);
	}

	private void pickDate(TextView field, LocalDate date) {
		field.performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from 0 and Joda counts from 1, hence the minus one: a
		// LocalDate in March sets month 2.
		dialog.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The picker's result reaches the form through the main looper. Idling it lets the view
		// model see the new date before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills in "Bijzonder verlof" (no subcategories) up to the given end date and confirms the submit. */
	private void submit(LocalDate end) throws Exception {
		Spinner category = activity.findViewById(R.id.category);
		// The categories load asynchronously. Four entries means the list is complete, so index 2
		// is the entry whose label is asserted below.
		waitUntil(() -> category.getCount() == 4);
		category.setSelection(2);
		pickEndDate(end);
		// Submit follows the view model's validation, which settles after the pick, so the test
		// polls instead of asserting at once.
		waitUntil(() -> activity.submitButton.isEnabled());
		// Guards against the spinner order changing: index 2 must still be the category that has
		// no subcategories.
		assertEquals("Bijzonder verlof", activity.viewModel.selectedCategory.getValue().getLabel());

		activity.submitButton.performClick();
		// The confirmation dialog stands between the button and the request, so its positive
		// button sends it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void sendsALeaveRequest() throws Exception {
		// With the end a day ahead, the request stays within the balance that the three-day case
		// exceeds, so the server accepts it and the form finishes.
		submit(LocalDate.now().plusDays(1));
		waitUntil(() -> activity.isFinishing());
	}

	/** Three days ask 72 hours of a 40 hour balance: the server's refusal is shown and the form stays. */
	@Test
	public void showsTheRefusalOfTooMuchLeave() throws Exception {
		submit(LocalDate.now().plusDays(3));
		// Only the leading phrase of the server's refusal is pinned; startsWith leaves the rest of
		// its text free.
		waitUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Onvoldoende verlofsaldo"));
		assertFalse(activity.isFinishing());
		assertTrue(activity.submitButton.isEnabled());
	}

	@Test
	public void flagsAnEndBeforeTheStart() throws Exception {
		// An end of today falls before the form's default start. The view model flags this on the
		// tot time field and in a toast, both with the same string.
		pickEndDate(LocalDate.now());
		assertEquals(activity.getString(R.string.verlof_ongeldige_tijdsperiode), activity.totTimeView.getError().toString());
		assertEquals(activity.getString(R.string.verlof_ongeldige_tijdsperiode), ShadowToast.getTextOfLatestToast());
		// The range still counts as complete, so submit being off comes from the invalid order and
		// not from a missing date.
		assertTrue(activity.viewModel.dateRange.isComplete());
		assertFalse(activity.submitButton.isEnabled());
	}

	@Test
	public void keepsSubmitOffWithoutACategory() throws Exception {
		Spinner category = activity.findViewById(R.id.category);
		waitUntil(() -> category.getCount() == 4);
		pickEndDate(LocalDate.now().plusDays(1));
		// A filled shift list shows the period is valid and holds shifts. The category is then the
		// only thing missing, and it alone keeps submit off.
		waitUntil(() -> !activity.viewModel.diensten.getValue().isEmpty());
		assertFalse(activity.submitButton.isEnabled());
	}

	/** Day 3 to day 4 holds none of jan's shifts (jan-4 ends on day 2 at 23:00, jan-5 starts on day 4 at 09:00). */
	@Test
	public void keepsSubmitOffWithoutShiftsInThePeriod() throws Exception {
		Spinner category = activity.findViewById(R.id.category);
		waitUntil(() -> category.getCount() == 4);
		category.setSelection(2);
		// The start is set before the end, so an end on day 4 never falls before it in between.
		pickDate(activity.vanDateView, LocalDate.now().plusDays(3));
		pickEndDate(LocalDate.now().plusDays(4));
		View empty = activity.listFragment.getView().findViewById(android.R.id.empty);
		// Both conditions are needed. The log entry shows the shift lookup for the new period ran,
		// and the empty view shows it found nothing.
		waitUntil(() -> server().getRequestLog().toString().contains("DienstenVoorVerlof") && empty.isShown());
		// The form is valid here, so submit stays off because the period holds no shifts and for
		// no other reason.
		assertTrue(activity.viewModel.isValid());
		assertFalse(activity.submitButton.isEnabled());
	}

	/** A turned screen rebuilds the form (and its list fragment) from the saved period. */
	@Test
	public void keepsThePeriodWhenRecreated() {
		pickEndDate(LocalDate.now().plusDays(1));
		// recreate() destroys the activity and builds a new one from its saved state, so the old
		// reference must be replaced.
		activity = controller.recreate().get();
		assertEquals(LocalDate.now().plusDays(1), activity.viewModel.dateRange.endDate.getValue());
	}

	/** The time picker steps in quarters: its third minute row is half past. */
	@Test
	public void picksTimesInQuarters() {
		activity.vanTimeView.performClick();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// In the quarter-step picker the minute value is a row index. Rows 0, 1, 2, 3 stand for 0,
		// 15, 30 and 45, so row 2 makes the field read 10:30.
		dialog.updateTime(10, 2);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("10:30", activity.vanTimeView.getText().toString());
	}

	/** A clock-style picker has no minute column to step in quarters: it opens on and reports whole minutes. */
	@Test
	public void aClockPickerKeepsWholeMinutes() {
		int[] picked = new int[1];
		// The listener writes the reported minute into a one-element array, which a lambda can
		// change. The dialog opens at 10:30 in 24-hour mode with a step of 15.
		TimePickerDialog dialog = new MinuteIntervalTimePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Material_Light), (view, hour, minute) -> picked[0] = minute, 10, 30, true, 15);
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		// The saved state holds the real minute, 30, not a row index as the spinner-style picker
		// would.
		assertEquals(30, dialog.onSaveInstanceState().getInt("minute"));
		// 20 is not a quarter, and it comes back unchanged, so neither rounding nor row mapping is
		// applied in this mode.
		dialog.updateTime(10, 20);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(20, picked[0]);
	}
}
