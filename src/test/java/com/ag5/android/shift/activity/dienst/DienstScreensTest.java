/*
 * Exercises the upcoming-shift screens of MainShiftActivity and DienstDetailActivity against a
 * server started once per class, with a fresh login before each test. openShifts() waits until the
 * list shows as many rows as the roster in the app component's upcoming source. The tests then use
 * that roster as the expected data. Helpers walk view trees for the month grid and marked day
 * cells, fake a pull-to-refresh drag and find a shift's detail page. The tests cover month paging,
 * refresh, the detail pager and menu rights.
 */
package com.ag5.android.shift.activity.dienst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.leave.StandIn;
import app.schedule.RequestKind;
import app.task.LoaderTask;
import app.ui.ScrollTopListener;
import app.util.Utils;
import calendar.MonthGridView;
import calendar.DayCellView;
import calendar2.CalendarMonth;
import model.Dienst;
import model.DienstAccessBase;
import model.SettingsAccessBase;
import stub.server.StandInData;
import sync.impl.SessionClient;

import com.ag5.android.shift.R;
import com.ag5.android.shift.ShiftApplication;
import com.ag5.android.shift.activity.MainShiftActivity;
import com.ag5.android.shift.activity.aanvraag.ruil.RuilAanvraagActivity;
import com.ag5.android.shift.activity.aanvraag.verlof.VerlofAanvraagActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.Months;
import org.joda.time.YearMonth;
import org.joda.time.format.DateTimeFormat;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The upcoming shifts: month tab, pull to refresh and the shift detail pager, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DienstScreensTest {
	private ShiftApplication app;
	private MainShiftActivity main;

	/**
	 * Started once for the class and stopped after the last test, so every test talks to the same
	 * server.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopServer() {
		StandIn.stop();
	}

	@Before
	public void logIn() throws Exception {
		// Logs in before every test. The returned application is used for intents, the component's
		// data sources and system services.
		app = StandIn.logIn();
	}

	/** The main screen on its shift list, once the list shows every shift. */
	private void openShifts() throws Exception {
		main = Robolectric.buildActivity(MainShiftActivity.class, MainShiftActivity.createIntent(app, RequestKind.DIENST)).setup().get();
		// The roster and the list fill asynchronously. Once the row count equals the roster size
		// every shift is shown, and an index into shifts() matches a list row.
		StandIn.waitUntil(() -> list() != null && shifts() != null && list().getCount() == shifts().size());
	}

	private List<Dienst> shifts() {
		// Null until the upcoming source has a value, which callers treat as a reason to keep
		// waiting.
		DienstAccessBase roster = (DienstAccessBase) app.getComponent().getUpcomingSource().getValue();
		return roster == null ? null : roster.getDiensten();
	}

	private ListView list() {
		return main.findViewById(android.R.id.list);
	}

	/**
	 * Walks the view tree depth-first. For each day cell tied to a shift, it records the text of
	 * the cell's first child under that shift's id.
	 */
	private static void dayLabels(View view, Map<String, String> byShift) {
		if (view instanceof DayCellView && ((DayCellView) view).getDienstId() != null) {
			byShift.put(((DayCellView) view).getDienstId(), ((TextView) ((DayCellView) view).getChildAt(0)).getText().toString());
		}
		// The instanceof check sits in the loop condition, so a leaf view runs zero iterations and
		// the recursion stops.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			dayLabels(((ViewGroup) view).getChildAt(i), byShift);
		}
	}

	/** The month grid's ScrollView, below the weekday header of the given view's first calendar. */
	private static View monthGrid(View view) {
		// Returns the parent of the first MonthGridView found depth-first; the height check needs
		// that container, not the grid.
		if (view instanceof MonthGridView) {
			return (View) view.getParent();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View grid = monthGrid(((ViewGroup) view).getChildAt(i));
			if (grid != null) {
				return grid;
			}
		}
		return null;
	}

	@Test
	public void monthTabPagesToTheLastShiftAndMarksItsDays() throws Exception {
		openShifts();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// Right after the tab switch the pager may not exist yet, so the test polls for both the
		// pager and a non-empty adapter.
		StandIn.waitUntil(() -> main.findViewById(R.id.pager) != null && ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount() > 0);
		ViewPager pager = main.findViewById(R.id.pager);
		YearMonth last = new YearMonth(shifts().get(shifts().size() - 1).getTot());
		// One page per month from now through the month the last shift ends, inclusive. If it is
		// March and the last shift ends in May, monthsBetween gives 2 and the pager must hold 3
		// pages.
		assertEquals(Months.monthsBetween(YearMonth.now(), last).getMonths() + 1, pager.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		// After layout, a positive height shows the grid's container got space below the weekday
		// header.
		assertTrue(monthGrid(pager).getHeight() > 0);
		Map<String, String> marked = new HashMap<>();
		dayLabels(pager, marked);
		for (Dienst shift : shifts()) {
			// Only shifts starting in the current month are checked. Each cell must read the day
			// of the month its shift starts on, and the uid as message names any failing shift.
			if (new YearMonth(shift.getVan()).equals(YearMonth.now())) {
				assertEquals(shift.getUid(), String.valueOf(shift.getVan().getDayOfMonth()), marked.get(shift.getUid()));
			}
		}
	}

	/** A grid that showed a four-week month (February 2027) shows all six weeks of May 2027. */
	@Test
	public void monthGridShowsEveryWeekAfterAShorterMonth() {
		MonthGridView grid = new MonthGridView(app);
		// February 2027 fits four week rows and May 2027 spans six. Reusing one grid checks that
		// rows hidden for the short month become visible again.
		grid.setMonth(new CalendarMonth(new YearMonth(2027, 2)));
		grid.setMonth(new CalendarMonth(new YearMonth(2027, 5)));
		for (int row = 0; row < 6; row++) {
			// Week rows sit at even child indexes, row * 2, so another child lies between each
			// pair of weeks.
			ViewGroup week = (ViewGroup) grid.getChildAt(row * 2);
			assertEquals(View.VISIBLE, week.getVisibility());
			for (int day = 0; day < 7; day++) {
				assertEquals(View.VISIBLE, week.getChildAt(day).getVisibility());
			}
		}
	}

	/** A shift on the third day from today, 10:00 to 12:00. */
	private static StandInData.Shift shift(String uid, String locatie) {
		// day is an offset from today, and start and end are clock times in the server's data. The
		// location parameter decides whether the shift is at one of the user's own locations.
		StandInData.Shift shift = new StandInData.Shift();
		shift.uid = uid;
		shift.day = 3;
		shift.start = "10:00";
		shift.end = "12:00";
		shift.locatie = locatie;
		return shift;
	}

	/** Drags the list down as a finger would. Robolectric ends the spinner's animation without the view's end call, so that call is made here. */
	public static void pullDown(SwipeRefreshLayout swipe) throws Exception {
		long t = SystemClock.uptimeMillis();
		// Sends a down at y=10, moves every 40 pixels and an up at y=610. That is 16 events and a
		// 600 pixel drag, which the assertion below shows is enough to start refreshing.
		for (int y = 10; y <= 610; y += 40) {
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 10 ? MotionEvent.ACTION_DOWN : y == 610 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		assertTrue(swipe.isRefreshing());
		// onAnimationEnd is not public on View, so it is reached by reflection. It is invoked on
		// every ImageView child of the layout so the end-of-animation handling runs.
		Method end = View.class.getDeclaredMethod("onAnimationEnd");
		end.setAccessible(true);
		for (int i = 0; i < swipe.getChildCount(); i++) {
			if (swipe.getChildAt(i) instanceof ImageView) {
				end.invoke(swipe.getChildAt(i));
			}
		}
	}

	@Test
	public void pullToRefreshShowsAShiftAddedOnTheServer() throws Exception {
		openShifts();
		int rows = list().getCount();
		// The new shift is added on the server after the list has loaded, so only a refresh can
		// bring the extra row.
		StandIn.server().addShift("jan", shift("jan-14", "loc-a"));
		pullDown(main.findViewById(R.id.swipe_container));
		StandIn.waitUntil(() -> list().getCount() == rows + 1);
		// Once the new row is in, the refresh indicator must have stopped.
		assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_container)).isRefreshing());
	}

	/** With no shifts the list is empty; the user can still pull it to refresh. */
	@Test
	public void anEmptyListCanBePulledToRefresh() {
		View swipe = new View(app);
		swipe.setEnabled(false);
		// ScrollTopListener is tried on bare views. Setting it on a list with no items must
		// re-enable the disabled swipe view, so refresh works even with nothing to scroll.
		new ListView(app).setOnScrollListener(new ScrollTopListener(swipe));
		assertTrue(swipe.isEnabled());
	}

	/** The view of the detail page that shows the given shift. */
	private static View page(DienstDetailActivity detail, Dienst shift) {
		// Detail pages are fragments whose arguments carry the shift uid under DIENST, and the
		// matching fragment's view is the page.
		for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
			if (shift.getUid().equals(f.getArguments().getString("DIENST"))) {
				return f.getView();
			}
		}
		throw new AssertionError("no page for " + shift.getUid());
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void rowOpensItsShiftAndSwipingShowsTheNext() throws Exception {
		openShifts();
		Dienst shift = shifts().get(1);
		Dienst next = shifts().get(2);
		// Clicking row 1 should start the detail screen on that shift. Robolectric does not launch
		// it, so the started intent is captured and built by hand.
		shadowOf(list()).performItemClick(1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(shift.getUid(), intent.getStringExtra(DienstDetailActivity.ARG_DIENST));
		DienstDetailActivity detail = Robolectric.buildActivity(DienstDetailActivity.class, intent).setup().get();
		ViewPager pager = detail.findViewById(R.id.pager);
		// The pager opens at the clicked shift's position, 1, one page after the first shift.
		assertEquals(1, pager.getCurrentItem());
		View page = page(detail, shift);
		// The time line joins start and end in HH:mm with a spaced dash, for example 09:00 -
		// 17:00.
		assertEquals(shift.getVan().toString("HH:mm") + " - " + shift.getTot().toString("HH:mm"), text(page, R.id.time));
		assertEquals(shift.getLocatie().getNaam(), text(page, R.id.type));
		assertEquals(shift.getTaak(), text(page, R.id.notes));
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		// After paging to index 2, the action bar title follows the shown shift, as short weekday,
		// day, short month and year.
		assertEquals(DateTimeFormat.forPattern("E, dd MMM yyyy").print(next.getVan()), detail.getActionBar().getTitle().toString());
		assertEquals(next.getTaak(), text(page(detail, next), R.id.notes));
	}

	@Test
	public void detailMenuOpensSwapAndLeaveRequestsForItsShift() throws Exception {
		openShifts();
		Dienst shift = shifts().get(0);
		Intent intent = new Intent(app, DienstDetailActivity.class).putExtra(DienstDetailActivity.ARG_DIENST, shift.getUid());
		DienstDetailActivity detail = Robolectric.buildActivity(DienstDetailActivity.class, intent).setup().get();
		Menu menu = new RoboMenu(detail);
		// Both menu callbacks are called by hand, in the order the framework uses, before
		// visibility is read.
		detail.onCreateOptionsMenu(menu);
		detail.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.menu_item_aanvraag_ruil).isVisible());
		assertTrue(menu.findItem(R.id.menu_item_aanvraag_verlof).isVisible());
		shadowOf(detail).clickMenuItem(R.id.menu_item_aanvraag_ruil);
		Intent swap = shadowOf(detail).getNextStartedActivity();
		assertEquals(RuilAanvraagActivity.class.getName(), swap.getComponent().getClassName());
		// The swap screen receives the whole shift as a storable extra under dienst, not just its
		// uid.
		assertEquals(shift.getUid(), ((Dienst) Utils.readStorable(swap.getExtras(), "dienst")).getUid());
		shadowOf(detail).clickMenuItem(R.id.menu_item_aanvraag_verlof);
		Intent leave = shadowOf(detail).getNextStartedActivity();
		assertEquals(VerlofAanvraagActivity.class.getName(), leave.getComponent().getClassName());
		// The leave screen gets the shift's start and end as epoch milliseconds under van and tot,
		// and the form shows them as its HH:mm times.
		assertEquals(shift.getVan().getMillis(), leave.getLongExtra("van", 0));
		assertEquals(shift.getTot().getMillis(), leave.getLongExtra("tot", 0));
		VerlofAanvraagActivity form = Robolectric.buildActivity(VerlofAanvraagActivity.class, leave).setup().get();
		assertEquals(shift.getVan().toString("HH:mm"), ((TextView) form.findViewById(R.id.van_time)).getText().toString());
		assertEquals(shift.getTot().toString("HH:mm"), ((TextView) form.findViewById(R.id.tot_time)).getText().toString());
	}

	/** The settings have loaded but the network is gone before the roster loads: no shift is selected, and leave opens an empty form. */
	@Test
	public void leaveBeforeTheRosterLoadsOpensAnEmptyForm() throws Exception {
		// Loads only the settings and waits for them; nothing here loads the roster.
		new LoaderTask<SettingsAccessBase>(app, app.getComponent().getSettingsSource()).start();
		StandIn.waitUntil(() -> app.getComponent().getSettingsSource().getValue() != null);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The detail activity is built with no ARG_DIENST extra, after the active network info has
		// been cleared.
		DienstDetailActivity detail = Robolectric.buildActivity(DienstDetailActivity.class).setup().get();
		Menu menu = new RoboMenu(detail);
		detail.onCreateOptionsMenu(menu);
		detail.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.menu_item_aanvraag_verlof).isVisible());
		shadowOf(detail).clickMenuItem(R.id.menu_item_aanvraag_verlof);
		// The leave intent carries no van extra, so the form it opens has no period filled in.
		assertFalse(shadowOf(detail).getNextStartedActivity().hasExtra("van"));
	}

	/** Piet may neither swap nor ask for leave, and a shift at a location that is not his has no staffing grid. */
	@Test
	public void detailMenuFollowsTheUsersRights() throws Exception {
		// The second user's shift is added at loc-b before logging in as that user.
		StandIn.server().addShift("piet", shift("piet-10", "loc-b"));
		((SessionClient) app.getSession().getClient()).login("piet", "welkom3", null);
		openShifts();
		// Waits for the settings before building the detail screen, so its menu is prepared with
		// them.
		StandIn.waitUntil(() -> app.getComponent().getSettingsSource().getValue() != null);
		Intent intent = new Intent(app, DienstDetailActivity.class).putExtra(DienstDetailActivity.ARG_DIENST, "piet-10");
		DienstDetailActivity detail = Robolectric.buildActivity(DienstDetailActivity.class, intent).setup().get();
		Menu menu = new RoboMenu(detail);
		detail.onCreateOptionsMenu(menu);
		detail.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.menu_item_aanvraag_ruil).isVisible());
		assertFalse(menu.findItem(R.id.menu_item_aanvraag_verlof).isVisible());
		// The staffing grid item is checked for being disabled, not hidden.
		assertFalse(menu.findItem(R.id.menu_item_roster_view).isEnabled());
	}
}
