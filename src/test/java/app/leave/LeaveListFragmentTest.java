/*
 * Robolectric tests for the leave-request section of the main screen, run against the StandIn
 * server with a fresh login before each test. open builds MainShiftActivity on the AANVRAGEN kind,
 * section() fetches the LeaveListFragment shown in the content frame, and waitUntil runs the main
 * looper until its inner list fragment has loaded. The tests read the rows, add a request on the
 * server through the app's own session store and pull to refresh, open the balance dialog from the
 * options menu, and check that the new-leave item starts VerlofAanvraagActivity.
 */
package app.leave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ag5.android.shift.R;
import com.ag5.android.shift.ShiftApplication;
import com.ag5.android.shift.activity.MainShiftActivity;
import com.ag5.android.shift.activity.aanvraag.verlof.VerlofAanvraagActivity;
import com.ag5.android.shift.activity.dienst.DienstScreensTest;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import app.schedule.RequestKind;
import app.value.VerlofAanvraagCommandValue;
import resource.DefaultLoader;

@RunWith(RobolectricTestRunner.class)
public class LeaveListFragmentTest extends StandIn {
	private MainShiftActivity activity;

	@Before
	public void open() throws Exception {
		// logIn resets the server and logs in before the activity is built, so the section's first
		// load always sees the server's initial data; setup runs the activity through create,
		// start and resume.
		activity = Robolectric.buildActivity(MainShiftActivity.class,
				MainShiftActivity.createIntent(logIn(), RequestKind.AANVRAGEN)).setup().get();
	}

	private LeaveListFragment section() {
		// The fragment is looked up on each call rather than kept, so callers always get the
		// instance the fragment manager currently holds; the cast holds because the activity was
		// opened on AANVRAGEN.
		return (LeaveListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void listsTheRequests() throws Exception {
		waitUntil(() -> section().listFragment.hasItems());
		ListView list = section().listFragment.getView().findViewById(android.R.id.list);
		// The server's initial data yields two requests; the pull-to-refresh test relies on this
		// same count.
		assertEquals(2, list.getAdapter().getCount());
		// r-2 of the stand-in's data, the first by start: a refused swap on day 25, 07:00-15:00.
		View row = list.getAdapter().getView(0, null, list);
		// The date is built from today plus 25 days in the same d MMM pattern, so the expectation
		// follows the run date and default locale, while the time range is fixed text.
		assertEquals(DateTimeFormat.forPattern("d MMM").print(LocalDate.now().plusDays(25)) + " | 07:00 - 15:00",
				((TextView) row.findViewById(R.id.text_date)).getText().toString());
		assertEquals("RUIL", ((TextView) row.findViewById(R.id.type)).getText().toString());
		assertEquals("Ruil Vroege dienst met Piet de Vries", ((TextView) row.findViewById(R.id.text_description)).getText().toString());
		// The status icon is checked by the drawable resource it was created from, which
		// Robolectric's shadow records, not by its pixels.
		assertEquals(R.drawable.afgewezen, shadowOf(((ImageView) row.findViewById(R.id.row_img)).getDrawable()).getCreatedFromResId());
	}

	/** A leave request sent past the app (the app's command through its session) shows after a pull. */
	@Test
	public void pullToRefreshShowsARequestAddedOnTheServer() throws Exception {
		waitUntil(() -> section().listFragment.hasItems());
		// The request runs from 09:00 to 17:00 on the day ten days from today.
		DateTime van = LocalDate.now().plusDays(10).toDateTimeAtStartOfDay().plusHours(9);
		new DefaultLoader().loadMetadata(new VerlofAanvraagCommandValue("cat-bijz", null, van, van.plusHours(8)),
				((ShiftApplication) activity.getApplication()).getSession().getSessionStore());
		ListView list = section().listFragment.getView().findViewById(android.R.id.list);
		// Still two rows: the list does not learn of the server-side request until something asks
		// the server again.
		assertEquals(2, list.getCount());
		DienstScreensTest.pullDown(section().swipeRefresh);
		// The pull starts a reload, and waitUntil keeps idling the looper until the adapter
		// reports the third row, or fails once its deadline passes.
		waitUntil(() -> list.getCount() == 3);
	}

	@Test
	public void showsTheBalanceInHours() throws Exception {
		waitUntil(() -> section().listFragment.hasItems());
		// The menu item goes straight to the fragment's handler, so no menu has to be inflated or
		// clicked.
		section().onOptionsItemSelected(new RoboMenuItem(R.id.action_new_reset_default_verlof));
		assertEquals("Verlofsaldo: 40.0 uur", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void opensTheLeaveForm() throws Exception {
		// No wait for the list here, because the form opens from the menu whether or not the first
		// load has finished.
		section().onOptionsItemSelected(new RoboMenuItem(R.id.action_new_verlof));
		assertEquals(VerlofAanvraagActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
