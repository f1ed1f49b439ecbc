/*
 * Robolectric tests for KiesDienstActivity, the screen that picks a shift, run against the StandIn
 * server. One test taps the first listed shift and checks that the activity finishes with
 * RESULT_OK and that shift in its result. The other narrows the filter's end date and checks that
 * the list shrinks, then sets an end before the start and checks that the start is pulled back.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.leave.StandIn;
import app.util.Utils;
import model.Dienst;

@RunWith(RobolectricTestRunner.class)
public class KiesDienstActivityTest extends StandIn {
	@Test
	public void returnsTheChosenShift() throws Exception {
		logIn();
		KiesDienstActivity activity = Robolectric.buildActivity(KiesDienstActivity.class).setup().get();
		waitUntil(() -> activity.dienstFragment.hasItems());
		ListView list = activity.dienstFragment.getView().findViewById(android.R.id.list);
		Dienst first = (Dienst) list.getAdapter().getItem(0);
		shadowOf(list).performItemClick(0);

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The shift is read back from the result extras with Utils.readStorable under
		// RESULT_DIENST and compared by uid.
		Dienst chosen = (Dienst) Utils.readStorable(shadowOf(activity).getResultIntent().getExtras(), KiesDienstActivity.RESULT_DIENST);
		assertEquals(first.getUid(), chosen.getUid());
	}

	@Test
	public void theListFollowsTheRange() throws Exception {
		logIn();
		KiesDienstActivity activity = Robolectric.buildActivity(KiesDienstActivity.class).setup().get();
		waitUntil(() -> activity.dienstFragment.hasItems());
		ListView list = activity.dienstFragment.getView().findViewById(android.R.id.list);
		// The count over the default range is kept to tell when the narrowed list has loaded.
		int month = list.getAdapter().getCount();

		LocalDate end = LocalDate.now().plusDays(3);
		activity.dienstFilter.endDate.setValue(end);
		// Waiting for a smaller count shows the list reloaded for the new end; an empty result
		// never satisfies hasItems, so the wait would time out.
		waitUntil(() -> activity.dienstFragment.hasItems() && list.getAdapter().getCount() < month);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every remaining shift starts before midnight at the start of the end day.
			assertTrue(((Dienst) list.getAdapter().getItem(i)).getVan().isBefore(end.toDateTimeAtStartOfDay()));
		}

		// An end before the start moves the start back a day, so the range stays valid.
		activity.dienstFilter.endDate.setValue(LocalDate.now().minusDays(2));
		// With the end two days back, the start goes to three days back, one day before the end.
		assertEquals(LocalDate.now().minusDays(3), activity.dienstFilter.startDate.getValue());
		// No error is left on the end date field after the start has been adjusted.
		assertNull(activity.endDateView.getError());
	}
}
