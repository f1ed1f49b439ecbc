package app.quarinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.quarinix.deelnemers.QuarinixDeelnamePagerActivity;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.leave.StandIn;
import app.ui.PhoneListFragment;

@RunWith(RobolectricTestRunner.class)
public class QuarinixDeelnamePagerActivityTest extends StandIn {
	private QuarinixDeelnamePagerActivity activity;
	private ListView list;

	/** The first 07:00-09:00 slot of today at Afdeling A, as a tap on the grid opens it. */
	@Before
	public void open() throws Exception {
		Intent intent = QuarinixDeelnamePagerActivity.newIntent(logIn(), LocalDate.now(), "loc-a", 0, 420, 120, 8);
		activity = Robolectric.buildActivity(QuarinixDeelnamePagerActivity.class, intent).setup().get();
		PhoneListFragment people = (PhoneListFragment) activity.getSupportFragmentManager().getFragments().get(0)
				.getChildFragmentManager().findFragmentById(R.id.list);
		waitUntil(() -> people.hasItems());
		list = people.getView().findViewById(android.R.id.list);
	}

	@Test
	public void listsThePeopleOnDuty() {
		assertEquals(2, list.getCount());
		assertTrue(activity.getTitle().toString().endsWith(" Afdeling A"));
	}

	@Test
	public void dialsAColleague() {
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_dial).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0612345678", dial.getDataString());
	}
}
