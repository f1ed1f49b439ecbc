package app.leave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.MainShiftActivity;
import com.ag5.android.shift.activity.aanvraag.verlof.VerlofAanvraagActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import app.schedule.RequestKind;

@RunWith(RobolectricTestRunner.class)
public class LeaveListFragmentTest extends StandIn {
	private MainShiftActivity activity;

	@Before
	public void open() throws Exception {
		activity = Robolectric.buildActivity(MainShiftActivity.class,
				MainShiftActivity.createIntent(logIn(), RequestKind.AANVRAGEN)).setup().get();
	}

	private LeaveListFragment section() {
		return (LeaveListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void listsTheRequests() throws Exception {
		waitUntil(() -> section().listFragment.hasItems());
		ListView list = section().listFragment.getView().findViewById(android.R.id.list);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void showsTheBalanceInHours() throws Exception {
		waitUntil(() -> section().listFragment.hasItems());
		section().onOptionsItemSelected(new RoboMenuItem(R.id.action_new_reset_default_verlof));
		assertEquals("Verlofsaldo: 40.0 uur", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void opensTheLeaveForm() throws Exception {
		section().onOptionsItemSelected(new RoboMenuItem(R.id.action_new_verlof));
		assertEquals(VerlofAanvraagActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
