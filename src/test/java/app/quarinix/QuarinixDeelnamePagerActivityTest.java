/*
 * Robolectric tests for the pager that lists the people on duty in one staffing slot, run against
 * the StandIn server. start builds QuarinixDeelnamePagerActivity from an intent for today, a
 * location and the slot values, and open also waits for the first page's list. people(page) finds
 * the PhoneListFragment inside the fragment at that index and waits until it has items. The tests
 * cover the listed rows and paging, a pull before the first load finishes, hidden phones for a
 * user without the right, state kept across recreation, and the dial intent.
 */
package app.quarinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.quarinix.deelnemers.QuarinixDeelnamePagerActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.core.App;
import app.leave.StandIn;
import app.ui.PhoneListFragment;
import sync.impl.SessionClient;
import ui.schedule.ScheduleFragment;

@RunWith(RobolectricTestRunner.class)
public class QuarinixDeelnamePagerActivityTest extends StandIn {
	private ActivityController<QuarinixDeelnamePagerActivity> controller;
	private QuarinixDeelnamePagerActivity activity;
	private ListView list;

	/** The first 07:00-09:00 slot of today at a location, as a tap on the grid opens it. */
	private void open(String location) throws Exception {
		start(location);
		list = people(0).getView().findViewById(android.R.id.list);
	}

	private void start(String location) {
		// The offset 420 and interval 120 are the same values QuarinixFragmentTest reads back from
		// a tapped slot. Read as minutes, page 1 starts at 420 + 120 = 540, which matches the
		// 09:00 - 11:00 title asserted later.
		Intent intent = QuarinixDeelnamePagerActivity.newIntent(RuntimeEnvironment.getApplication(), LocalDate.now(), location, 0, 420, 120, 8);
		controller = Robolectric.buildActivity(QuarinixDeelnamePagerActivity.class, intent).setup();
		activity = controller.get();
	}

	private PhoneListFragment people(int page) throws Exception {
		// The fragment at the page's index in the activity's fragment manager holds the list as a
		// child fragment under R.id.list.
		PhoneListFragment people = (PhoneListFragment) activity.getSupportFragmentManager().getFragments().get(page)
				.getChildFragmentManager().findFragmentById(R.id.list);
		// Because of this wait, every caller gets a filled list, so tests that only need a page to
		// finish loading call people and ignore the result.
		waitUntil(() -> people.hasItems());
		return people;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsThePeopleOnDuty() throws Exception {
		logIn();
		open("loc-a");
		assertEquals(2, list.getCount());
		// Only the end of the title is fixed; what comes before the location name is not checked.
		assertTrue(activity.getTitle().toString().endsWith(" Afdeling A"));
		View row = list.getAdapter().getView(0, null, list);
		// The label and type texts come from server data, so only their presence is checked.
		assertFalse(text(row, R.id.text_image_label).isEmpty());
		assertFalse(text(row, R.id.text_type).isEmpty());
		// This user may see phone numbers, unlike the user logged in by
		// hidesPhonesFromAUserWithoutTheRight.
		assertEquals(View.VISIBLE, row.findViewById(R.id.text_phone).getVisibility());

		// Swiping shows the next time slot of the day, with its own people.
		ViewPager pager = activity.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		assertEquals("09:00 - 11:00", pager.getAdapter().getPageTitle(1).toString());
		// people(1) times out if the second slot never loads a list of its own.
		people(1);
	}

	/** Pulling the list down before its first load has come in: the new load fills it and the spinner stops. */
	@Test
	public void refreshBeforeTheFirstLoadFillsTheList() throws Exception {
		logIn();
		List<Runnable> loads = new ArrayList<>();
		// Background tasks are queued in loads instead of run, so the refresh below is issued
		// while the first load is still pending.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		start("loc-a");
		ScheduleFragment schedule = (ScheduleFragment) activity.getSupportFragmentManager().getFragments().get(0);
		schedule.onRefresh();
		// A copy is iterated, so tasks added to loads while these run are not run here and cannot
		// disturb the loop.
		new ArrayList<>(loads).forEach(Runnable::run);
		people(0);
		// The spinner that onRefresh started must be cleared once the loads finish, even though
		// the refresh overlapped the first load.
		assertFalse(((SwipeRefreshLayout) schedule.getView().findViewById(R.id.list_refresh)).isRefreshing());
	}

	@Test
	public void hidesPhonesFromAUserWithoutTheRight() throws Exception {
		// This test logs in a different user, with a third login argument, instead of calling
		// logIn, so the reset that logIn would do is done here by hand.
		server().reset();
		((SessionClient) ((App) RuntimeEnvironment.getApplication()).getSession().getClient()).login("petra", "welkom2", "afd-noord");
		open("loc-b");
		View row = list.getAdapter().getView(0, null, list);
		// The row still loads for this user, but both the phone text and the dial button are gone.
		assertEquals(View.GONE, row.findViewById(R.id.text_phone).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.btn_dial).getVisibility());
	}

	/** A turned screen saves its views and pages along with the slot arguments, and lists the slot's people again. */
	@Test
	public void savesItsViewsWhenTurned() throws Exception {
		logIn();
		open("loc-a");
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved);
		// The bundle must hold the platform's key for saved view hierarchy state.
		assertTrue(saved.containsKey("android:viewHierarchyState"));
		// recreate rebuilds the activity from the saved state, and the new instance must list the
		// slot's people again, which needs its slot arguments to have come back.
		activity = controller.recreate().get();
		people(0);
	}

	@Test
	public void dialsAColleague() throws Exception {
		logIn();
		open("loc-a");
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_dial).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		// ACTION_DIAL opens the dialer with the number filled in rather than placing a call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0612345678", dial.getDataString());
	}
}
