/*
 * Drives the colleague picker for a swap. Each test opens KiesPersoonActivity for an eight-hour
 * period three days ahead and types into its search view. It then waits for the person list
 * fragment to answer. One test clicks the single row and reads the picked Address from the result
 * intent. The other checks the server's request log to see whether a lookup was sent at all.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.ag5.android.shift.R;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.leave.StandIn;
import app.util.Utils;
import model.Address;

@RunWith(RobolectricTestRunner.class)
public class KiesPersoonActivityTest extends StandIn {
	/**
	 * The period runs from 07:00 three days from today to 15:00 the same day, passed as the from
	 * and to extras. setup() takes the activity through create, start and resume, so its views
	 * exist before the test touches them.
	 */
	private static KiesPersoonActivity open() throws Exception {
		DateTime from = LocalDate.now().plusDays(3).toDateTimeAtStartOfDay().plusHours(7);
		Intent intent = new Intent(logIn(), KiesPersoonActivity.class).putExtra("from", from).putExtra("to", from.plusHours(8));
		return Robolectric.buildActivity(KiesPersoonActivity.class, intent).setup().get();
	}

	@Test
	public void findsAndReturnsAFreeColleague() throws Exception {
		KiesPersoonActivity activity = open();
		((SearchView) activity.findViewById(R.id.activity_search_persoon_input)).setQuery("dijk", true);
		// The search answers asynchronously, so the test polls until the list fragment reports
		// rows instead of asserting straight after the query.
		waitUntil(() -> activity.personList.hasItems());
		ListView list = activity.personList.getView().findViewById(android.R.id.list);
		// The query matches exactly one person in the server's data, so clicking row 0 picks that
		// person and sets the picker's result intent.
		assertEquals(1, list.getCount());
		shadowOf(list).performItemClick(0);

		// The picked person comes back as a storable extra under RESULT_PERSOON, so it is read
		// with Utils.readStorable, the counterpart of the storable extras these tests put into
		// intents.
		Address chosen = (Address) Utils.readStorable(shadowOf(activity).getResultIntent().getExtras(), KiesPersoonActivity.RESULT_PERSOON);
		assertEquals("a-400", chosen.getAanstellingUID());
	}

	/** One letter asks the server nothing; a name of nobody shows the empty list. */
	@Test
	public void searchesFromTwoLettersAndShowsNoMatchAsEmpty() throws Exception {
		KiesPersoonActivity activity = open();
		SearchView search = activity.findViewById(R.id.activity_search_persoon_input);
		search.setQuery("d", true);
		// Idling the main looper runs anything the one-letter query scheduled. An absent
		// PersonenVoorRuil entry afterwards therefore means no request was made, not that one was
		// still pending.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(server().getRequestLog().toString().contains("PersonenVoorRuil"));
		search.setQuery("niemand", true);
		View empty = activity.personList.getView().findViewById(android.R.id.empty);
		// The test waits for the empty view to show and only then checks the log. Together these
		// prove the two-letter query reached the server and came back with no rows.
		waitUntil(() -> empty.isShown());
		assertTrue(server().getRequestLog().toString().contains("PersonenVoorRuil"));
		assertFalse(activity.personList.hasItems());
	}
}
