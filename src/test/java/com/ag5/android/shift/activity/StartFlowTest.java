/*
 * End-to-end Robolectric tests of the start, login and main screen flows, run against the StandIn
 * server. Every test starts with a server reset and with AsyncTask work running inline, so the
 * helpers only need to idle the main looper. waitFor polls a condition, started waits for and
 * checks the next activity launched, typeLogin fills in and submits the login form, and mainAfter
 * follows a login through LoadingActivity into MainShiftActivity. openMain logs in through the
 * session client instead, checks that loading leads to the DIENST section, and then builds the
 * main screen on the section asked for. Later tests use these helpers for the drawer, the month
 * calendar tab, recreation, menu actions and the shift detail screen.
 */
package com.ag5.android.shift.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.App;
import app.leave.LeaveListFragment;
import app.leave.StandIn;
import app.quarinix.QuarinixFragment;
import app.resources.ViewIds;
import app.schedule.RequestKind;
import app.session.Environment;
import app.ui2.TabbedFragment;
import calendar.DayCellView;
import model.Dienst;
import sync.impl.SessionClient;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.dienst.DienstDetailActivity;
import com.ag5.android.shift.activity.loading.LoadingActivity;
import com.ag5.android.shift.activity.loading.LoginActivity;
import com.ag5.android.shift.activity.loading.StartActivity;

import java.util.function.BooleanSupplier;

import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;


/** Start, log in, the main screen's sections and the shift screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends StandIn {
    /**
     * Passwords of the three server users, passed to typeLogin and to the session client.
     */
    static final String PASSWORD = "welkom1";
    static final String PASSWORD_PETRA = "welkom2";
    static final String PASSWORD_PIET = "welkom3";

    @Before
    public void resetServer() {
        // The reset runs before every test, because most tests here log in through the UI or the
        // session client rather than through logIn.
        server().reset();
    }

    /** Background work runs at once on the calling thread; its results wait on the main looper. */
    @Before
    public void runTasksInline() {
        // Once the executor is replaced, only callbacks posted to the main looper remain, which is
        // why waitFor can poll without sleeping.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void waitFor(BooleanSupplier done) {
        // At most twenty idle rounds with no sleep; the condition is checked before the first
        // idle, so a condition that already holds returns without running the looper.
        for (int i = 0; i < 20; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("not reached");
    }

    static Intent started(Activity activity, Class<?> type) {
        // A one-element array lets the lambda store the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so each call to started uses up
        // one launch.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static LoginActivity typeLogin(String user, String password) {
        // Each call builds a fresh LoginActivity, and the click submits the form the same way a
        // user's tap would; the returned activity lets callers read its toasts, dialogs and
        // started intents.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(ViewIds.inputUsername)).setText(user);
        ((EditText) login.findViewById(ViewIds.inputPassword)).setText(password);
        login.findViewById(ViewIds.buttonLogin).performClick();
        return login;
    }

    static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Logs in through the session client and opens the main screen on the given section. */
    static MainShiftActivity openMain(RequestKind kind) throws Exception {
        ((SessionClient) app().getSession().getClient()).login("jan", PASSWORD, null);
        // The session already holds a login, so the loading screen goes on to the main screen, and
        // its intent names DIENST whatever kind the caller asks for.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent main = started(loading, MainShiftActivity.class);
        assertEquals(RequestKind.DIENST.name(), main.getStringExtra("kind"));
        // The main screen is built from createIntent with the kind asked for, not from the loading
        // screen's intent.
        return Robolectric.buildActivity(MainShiftActivity.class, MainShiftActivity.createIntent(app(), kind)).setup().get();
    }

    @Test
    public void startWithoutPassportOpensLogin() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        started(start, LoginActivity.class);
        // With no stored login, the start screen hands over to LoginActivity and finishes itself.
        assertTrue(start.isFinishing());
    }

    @Test
    public void startWithStoredPassportOpensLoading() throws Exception {
        ((SessionClient) app().getSession().getClient()).login("jan", PASSWORD, null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // After a login through the session client, the start screen goes to the loading screen
        // instead.
        started(start, LoadingActivity.class);
    }

    /** Follows a log-in through the loading screen to the main screen, once its list shows shifts. */
    public static MainShiftActivity mainAfter(LoginActivity login) {
        // Each hop is checked and then built by hand, because Robolectric does not start the
        // activities that an activity launches.
        started(login, LoadingActivity.class);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent intent = started(loading, MainShiftActivity.class);
        MainShiftActivity main = Robolectric.buildActivity(MainShiftActivity.class, intent).setup().get();
        // The list is looked up again each round because it may not exist yet; callers get a main
        // screen whose list already has rows.
        waitFor(() -> {
            ListView list = main.findViewById(android.R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        return main;
    }

    @Test
    public void loginShowsShiftRows() throws Exception {
        MainShiftActivity main = mainAfter(typeLogin("jan", PASSWORD));
        // The username entered is stored in the settings once the login succeeds.
        assertEquals("jan", app().getSettings().getUsername());
        // One row a shift, the earliest first: day, date, location and time range of that shift.
        ListView list = main.findViewById(android.R.id.list);
        Dienst first = (Dienst) list.getAdapter().getItem(0);
        // The first two rows are in non-decreasing start order, so equal starts pass.
        assertTrue(!first.getVan().isAfter(((Dienst) list.getAdapter().getItem(1)).getVan()));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(DateTimeFormat.forPattern("EE").print(first.getVan()), text(row, R.id.day));
        assertEquals(DateTimeFormat.forPattern("dd MMM").print(first.getVan()), text(row, R.id.date));
        assertEquals(first.getLocatie().getNaam(), text(row, R.id.vehicle));
        // Only the start of the time text is checked, in H:mm without a leading zero; the end of
        // the range is not asserted.
        assertTrue(text(row, R.id.text_time).startsWith(DateTimeFormat.forPattern("H:mm").print(first.getVan()) + " - "));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyFieldsShowToast() {
        LoginActivity login = typeLogin("jan", "");
        // An empty password is stopped before any activity starts: a toast shows and nothing is
        // launched.
        assertEquals("Vul uw gebruikersnaam en wachtwoord in", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The login's progress dialog is an AlertDialog too, so this waits for the next one. */
    static AlertDialog dialogAfterProgress() {
        // The latest dialog is fetched again each round, since a newer dialog replaces it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void wrongPasswordShowsDialog() {
        typeLogin("jan", "wrong");
        AlertDialog dialog = dialogAfterProgress();
        assertEquals("Inloggen mislukt", shadowOf(dialog).getTitle().toString());
        assertEquals("Onjuist wachtwoord", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void twoResourcesOfferAList() {
        LoginActivity login = typeLogin("petra", PASSWORD_PETRA);
        AlertDialog dialog = dialogAfterProgress();
        // This user has two resources, so the dialog offers two choices, and picking the second
        // one carries the login on to the loading screen.
        assertEquals(2, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(1);
        started(login, LoadingActivity.class);
    }

    @Test
    public void aliasAsUserNameSwitchesRunMode() {
        // An alias typed as the user name switches the run mode instead of logging in: the field
        // is cleared and the action bar shows the new mode.
        LoginActivity login = typeLogin("*locala#", "");
        assertEquals(Environment.LOCAL_AVD, app().getRunMode());
        assertEquals("", ((EditText) login.findViewById(ViewIds.inputUsername)).getText().toString());
        assertEquals(Environment.LOCAL_AVD.toString(), login.getActionBar().getTitle().toString());
    }

    /** Sessions made by a run mode switch serve the next log-in: its user sees their own shifts. */
    @Test
    public void nextUserAfterAnAliasSwitchSeesOwnShifts() throws Exception {
        // A first user logs in and opens the main screen, two run mode aliases are typed in turn,
        // and then a third user logs in through the form.
        openMain(RequestKind.DIENST);
        typeLogin("*locala#", "");
        typeLogin("*localh#", "");
        ListView list = mainAfter(typeLogin("piet", PASSWORD_PIET)).findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every listed uid has the prefix of the user who logged in last, so no shift from the
            // first session shows.
            assertTrue(((Dienst) list.getAdapter().getItem(i)).getUid().startsWith("piet-"));
        }
    }

    @Test
    public void drawerShowsEachSection() throws Exception {
        MainShiftActivity main = openMain(RequestKind.DIENST);
        ListView drawer = main.findViewById(R.id.navigation_drawer);
        assertEquals(3, drawer.getAdapter().getCount());
        Class<?>[] sections = { TabbedFragment.class, QuarinixFragment.class, LeaveListFragment.class };
        // Going from the last entry to the first, each click selects a different section from the
        // one the previous click showed.
        for (int i = sections.length - 1; i >= 0; i--) {
            shadowOf(drawer).performItemClick(i);
            // Idling commits the fragment transaction that the click started before the lookup
            // runs.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertNotNull(shown);
            assertEquals(sections[i], shown.getClass());
        }
    }

    /**
     * Depth-first search in which a later match overwrites an earlier one, so the last DayCellView
     * in view order that has a shift id wins, or null if none has one.
     */
    static DayCellView lastDayWithShift(View view) {
        if (view instanceof DayCellView) {
            // A DayCellView is treated as a leaf here, so its own children are never searched.
            return ((DayCellView) view).getDienstId() != null ? (DayCellView) view : null;
        }
        DayCellView found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DayCellView cell = lastDayWithShift(((ViewGroup) view).getChildAt(i));
                found = cell != null ? cell : found;
            }
        }
        return found;
    }

    static MainShiftActivity openMonthTab(ActivityController<MainShiftActivity> controller) {
        MainShiftActivity main = controller.setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void calendarDayOpensItsShift() throws Exception {
        // openMain only logs in and passes the loading step here; its activity is not used, and a
        // second main screen is built for the month tab.
        openMain(RequestKind.DIENST);
        MainShiftActivity main = openMonthTab(Robolectric.buildActivity(MainShiftActivity.class,
                MainShiftActivity.createIntent(app(), RequestKind.DIENST)));
        // The shown month must contain a day with a shift; otherwise day is null.
        DayCellView day = lastDayWithShift(main.findViewById(android.R.id.tabcontent));
        day.performClick();
        Intent detail = started(main, DienstDetailActivity.class);
        // The detail intent carries the day's shift id under the DIENST extra.
        assertEquals(day.getDienstId(), detail.getStringExtra("DIENST"));
        DienstDetailActivity shown = Robolectric.buildActivity(DienstDetailActivity.class, detail).setup().get();
        ViewPager pager = shown.findViewById(R.id.pager);
        // A current item above zero shows the pager moved to the chosen shift instead of staying
        // on its first page.
        assertTrue(pager.getCurrentItem() > 0);
    }

    @Test
    public void monthTabKeepsItsPageOnRecreate() throws Exception {
        openMain(RequestKind.DIENST);
        ActivityController<MainShiftActivity> controller = Robolectric.buildActivity(MainShiftActivity.class,
                MainShiftActivity.createIntent(app(), RequestKind.DIENST));
        MainShiftActivity main = openMonthTab(controller);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void refreshReloadsTheShownSection() throws Exception {
        MainShiftActivity main = openMain(RequestKind.AANVRAGEN);
        // The log length is noted first so that only requests made by the refresh are inspected.
        int asked = server().getRequestLog().size();
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        shadowOf(Looper.getMainLooper()).idle();
        // At least one log entry added after that point must contain =>.
        assertTrue(server().getRequestLog().subList(asked, server().getRequestLog().size()).toString().contains("=>"));
    }

    @Test
    public void newIntentShowsItsSection() throws Exception {
        openMain(RequestKind.DIENST);
        ActivityController<MainShiftActivity> controller = Robolectric.buildActivity(MainShiftActivity.class,
                MainShiftActivity.createIntent(app(), RequestKind.DIENST)).setup();
        // The activity is paused and stopped, receives a new intent naming QUARINIX, then
        // restarts, and the section shown must follow the new intent.
        controller.pause().stop().newIntent(MainShiftActivity.createIntent(app(), RequestKind.QUARINIX)).restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QuarinixFragment.class,
                controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
    }

    @Test
    public void crashItemThrowsForAModeler() throws Exception {
        MainShiftActivity main = openMain(RequestKind.DIENST);
        Menu menu = new RoboMenu(main);
        // The options menu is built into a RoboMenu to check that the crash item is offered to
        // this user.
        main.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_crash));
        try {
            // The click runs the handler synchronously, so its RuntimeException reaches the catch;
            // fail throws an AssertionError, which the catch does not take, so the test fails if
            // nothing is thrown.
            shadowOf(main).clickMenuItem(R.id.action_crash);
            fail();
        } catch (RuntimeException e) {
            assertEquals("simulating crash", e.getMessage());
        }
    }

    @Test
    public void detailMenuOpensTheRosterOfItsShift() throws Exception {
        openMain(RequestKind.DIENST);
        MainShiftActivity main = openMonthTab(Robolectric.buildActivity(MainShiftActivity.class,
                MainShiftActivity.createIntent(app(), RequestKind.DIENST)));
        String uid = lastDayWithShift(main.findViewById(android.R.id.tabcontent)).getDienstId();
        // The detail intent is built by hand from the shift id, without clicking the calendar.
        Intent intent = new Intent(app(), DienstDetailActivity.class).putExtra("DIENST", uid);
        DienstDetailActivity detail = Robolectric.buildActivity(DienstDetailActivity.class, intent).setup().get();
        Menu menu = new RoboMenu(detail);
        detail.onCreateOptionsMenu(menu);
        // Both create and prepare run, as the platform would run them, before the item's enabled
        // state is read.
        detail.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_item_roster_view).isEnabled());
        shadowOf(detail).clickMenuItem(R.id.menu_item_roster_view);
        Intent roster = started(detail, MainShiftActivity.class);
        // The roster opens the main screen on QUARINIX, with the shift's uid as an extra.
        assertEquals(RequestKind.QUARINIX.name(), roster.getStringExtra("kind"));
        assertEquals(uid, roster.getStringExtra("dienst"));
    }
}
