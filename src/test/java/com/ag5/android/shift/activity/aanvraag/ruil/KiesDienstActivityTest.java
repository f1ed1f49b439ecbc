package com.ag5.android.shift.activity.aanvraag.ruil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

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
		Dienst chosen = (Dienst) Utils.readStorable(shadowOf(activity).getResultIntent().getExtras(), KiesDienstActivity.RESULT_DIENST);
		assertEquals(first.getUid(), chosen.getUid());
	}
}
