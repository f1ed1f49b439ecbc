/*
 * Exercises the swap request form. A @Before step opens RuilAanvraagActivity with the user's own
 * shift as a storable extra. choose() hands back a colleague as if the picker had returned, and
 * submit() presses submit and confirms the dialog that follows. The tests check when submit is
 * enabled and that a one-sided or two-sided swap finishes the activity. They also check that a
 * refused request leaves the form open with the server's message shown.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.ag5.android.shift.R;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.leave.StandIn;
import app.util.Utils;
import app.value.DienstValue;
import app.value.LocatieValue;
import app.value.PersoonValue;
import model.Dienst;

@RunWith(RobolectricTestRunner.class)
public class RuilAanvraagActivityTest extends StandIn {
	private RuilAanvraagActivity activity;

	/** Opened on jan's shift jan-5, as the shift detail screen does. */
	@Before
	public void open() throws Exception {
		LocalDate day = LocalDate.now().plusDays(4);
		// The own shift runs from 09:00 to 17:00 four days ahead at location loc-a. Its uid is
		// what the server side knows it by.
		DienstValue shift = new DienstValue("jan-5", day.toDateTimeAtStartOfDay().plusHours(9), day.toDateTimeAtStartOfDay().plusHours(17),
				new LocatieValue("loc-a", "Afdeling A"), "Dagdienst", "D", "Overdracht", null, null);
		Intent intent = Utils.putStorableExtra(new Intent(logIn(), RuilAanvraagActivity.class), RuilAanvraagActivity.ARG_EIGEN_DIENST, shift);
		activity = Robolectric.buildActivity(RuilAanvraagActivity.class, intent).setup().get();
	}

	/** What the colleague picker returns. */
	private void choose(String aanstellingUid) {
		// Calls onActivityResult directly with request code 2 and RESULT_OK, so the picker
		// activity is never started. Only the aanstellingUID changes between tests, and a-999 is
		// the one the refusal test expects the server to reject.
		activity.onActivityResult(2, Activity.RESULT_OK, Utils.putStorableExtra(new Intent(), KiesPersoonActivity.RESULT_PERSOON,
				new PersoonValue("u-karin", aanstellingUid, "Karin", "van", "Dijk", "0645678901", "karin@example.org")));
	}

	private void submit() {
		activity.submitButton.performClick();
		// submitButton opens a confirmation AlertDialog first, and the request goes out once that
		// dialog's positive button is clicked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Reads whichever alert dialog opened last. After a refusal that is the error dialog, not
		// the confirmation that submit() dismissed.
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void enablesSubmitOnlyWithShiftAndColleague() {
		// With only the own shift filled in, submit stays off, because it also needs a colleague.
		assertFalse(activity.submitButton.isEnabled());
		choose("a-400");
		assertTrue(activity.submitButton.isEnabled());
		// The clear button inside the own-shift chooser empties that choice, which must turn
		// submit off again even though a colleague is still set.
		activity.findViewById(R.id.activity_ruil_eigendienst).findViewById(R.id.dienstkeuze_clear).performClick();
		assertFalse(activity.submitButton.isEnabled());
	}

	@Test
	public void sendsASwapRequest() throws Exception {
		choose("a-400");
		submit();
		// The activity finishing is the sign of success here. It happens after the server replies,
		// not on the click itself, so the test polls.
		waitUntil(() -> activity.isFinishing());
	}

	/** With a shift of the colleague picked in return (the picker then lists that colleague's shifts), a two-sided swap is sent. */
	@Test
	public void sendsATwoSidedSwap() throws Exception {
		choose("a-400");
		activity.findViewById(R.id.activity_ruil_vervangendedienst).findViewById(R.id.dienstkeuze_title).performClick();
		// Clicking the replacement shift's title starts KiesDienstActivity for a result.
		// Robolectric does not launch started activities, so the test builds the picker itself
		// from the captured intent.
		KiesDienstActivity picker = Robolectric.buildActivity(KiesDienstActivity.class,
				shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
		waitUntil(() -> picker.dienstFragment.hasItems());
		ListView list = picker.dienstFragment.getView().findViewById(android.R.id.list);
		// The first row's uid prefix shows the picker lists the chosen colleague's shifts rather
		// than the user's own. This ties the picker's query to the colleague picked before.
		assertTrue(((Dienst) list.getAdapter().getItem(0)).getUid().startsWith("karin-"));
		shadowOf(list).performItemClick(0);
		// The picker's result intent is handed back by hand with request code 3, distinct from the
		// colleague picker's 2.
		activity.onActivityResult(3, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		submit();
		waitUntil(() -> activity.isFinishing());
	}

	@Test
	public void showsTheRefusalAndAllowsAnotherTry() throws Exception {
		choose("a-999");
		submit();
		// Polls until the latest dialog carries the server's refusal text, which names the unknown
		// aanstellingUID.
		waitUntil(() -> "Onbekende collega a-999".equals(message()));
		assertFalse(activity.isFinishing());
		// After a refusal the form must stay open with submit still enabled, so the user can pick
		// someone else and try again.
		assertTrue(activity.submitButton.isEnabled());
	}
}
