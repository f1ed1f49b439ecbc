/*
 * Robolectric tests for the staffing grid section of the main screen, run against the StandIn
 * server. open logs in, builds MainShiftActivity on the QUARINIX kind and runs the looper until
 * the grid view turns visible, which marks the end of the first load. collect flattens the grid's
 * view tree so tests can search it by type. The tests check the grid's labels and cell colours,
 * the slot bundle a tapped cell starts the people pager with, the day-stepping buttons, and the
 * empty text shown for a location without data.
 */
package app.quarinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.MainShiftActivity;
import com.ag5.android.shift.activity.quarinix.DayButtonRow;
import com.ag5.android.shift.activity.quarinix.deelnemers.QuarinixDeelnamePagerActivity;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.leave.StandIn;
import app.schedule.RequestKind;
import model.Locatie;

@RunWith(RobolectricTestRunner.class)
public class QuarinixFragmentTest extends StandIn {
	private MainShiftActivity activity;
	private View grid;

	@Before
	public void open() throws Exception {
		activity = Robolectric.buildActivity(MainShiftActivity.class,
				MainShiftActivity.createIntent(logIn(), RequestKind.QUARINIX)).setup().get();
		grid = activity.findViewById(R.id.quarinixView);
		// The grid only turns visible once data has arrived, so its visibility is the signal that
		// loading is done.
		waitUntil(() -> grid.getVisibility() == View.VISIBLE);
	}

	/**
	 * Depth-first with the parent before its children; the list ends up holding every view of the
	 * subtree, groups and leaves alike.
	 */
	private static void collect(View view, List<View> views) {
		views.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}

	@Test
	public void showsTheGridOfTheDefaultLocation() {
		List<View> views = new ArrayList<>();
		collect(grid, views);
		List<String> texts = new ArrayList<>();
		Set<Integer> colours = new HashSet<>();
		for (View v : views) {
			if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
			// A cell's colour is read as the default colour of its GradientDrawable background, so
			// each distinct status colour adds one entry to the set.
			if (v instanceof QuarinixCell) colours.add(((GradientDrawable) v.getBackground()).getColor().getDefaultColor());
		}
		// Afdeling A is the location selected when the section first opens.
		assertEquals("Afdeling A", ((Locatie) ((Spinner) activity.findViewById(R.id.quarinixLijst)).getSelectedItem()).getNaam());
		// Texts are matched anywhere in the grid, so these checks test presence, not position.
		assertTrue(texts.contains("07:00"));
		assertTrue(texts.contains("21:00"));
		assertTrue(texts.contains("Verpleegkundige"));
		assertTrue(texts.contains("Totaal"));
		// Each cell is coloured by its own status (short, complete, surplus, not applicable).
		assertTrue(colours.size() > 1);
	}

	@Test
	public void opensThePeopleOfATappedSlot() {
		List<View> views = new ArrayList<>();
		collect(grid, views);
		for (View v : views) {
			// Child 1 of every DayButtonRow is clicked, so more than one start may be recorded;
			// the intent checked below must carry index 1.
			if (v instanceof DayButtonRow) ((DayButtonRow) v).getChildAt(1).performClick();
		}
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(QuarinixDeelnamePagerActivity.class.getName(), started.getComponent().getClassName());
		// The slot's arguments travel together in one bundle extra rather than as separate intent
		// extras.
		Bundle slot = started.getBundleExtra("quarinix_bundle");
		assertEquals(1, slot.getInt(QuarinixDeelnamePagerActivity.ARG_INDEX));
		assertEquals(420, slot.getInt(QuarinixDeelnamePagerActivity.ARG_OFFSET));
		assertEquals(120, slot.getInt(QuarinixDeelnamePagerActivity.ARG_INTERVAL));
		assertEquals("loc-a", slot.getString(QuarinixDeelnamePagerActivity.ARG_LOCATION_UID));
	}

	@Test
	public void stepsTheDayWithinTodayAndAYearAhead() throws Exception {
		View previous = activity.findViewById(R.id.prevDate);
		// Today is the earliest day allowed, so the previous button starts disabled and becomes
		// enabled once the day has moved forward.
		assertFalse(previous.isEnabled());
		activity.findViewById(R.id.nextDate).performClick();
		assertTrue(previous.isEnabled());
		// The date label uses the dd MMM yyyy pattern in the default locale, so the expectation is
		// built the same way.
		assertEquals(DateTimeFormat.forPattern("dd MMM yyyy").print(LocalDate.now().plusDays(1)),
				((TextView) activity.findViewById(R.id.quarinixDatum)).getText().toString());
	}

	/** Afdeling C has no staffing in the stand-in's data. */
	@Test
	public void showsTheEmptyTextForALocationWithoutAGrid() throws Exception {
		QuarinixFragment section = (QuarinixFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		((Spinner) activity.findViewById(R.id.quarinixLijst)).setSelection(2);
		// Waiting for the loading view to hide as well as for the empty text to show makes sure
		// the load has finished, not just started.
		waitUntil(() -> section.loadingView.getVisibility() == View.GONE && section.emptyText.getVisibility() == View.VISIBLE);
		assertEquals("Geen quarinix bekend", section.emptyText.getText().toString());
		// The grid is hidden as well, instead of still showing the previous location's cells.
		assertEquals(View.GONE, grid.getVisibility());
	}
}
