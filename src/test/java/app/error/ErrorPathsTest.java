package app.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;

import app.leave.StandIn;
import app.schedule.RequestKind;
import app.session.Environment;
import app.task.ActivityTask;

import com.ag5.android.shift.R;
import com.ag5.android.shift.ShiftApplication;
import com.ag5.android.shift.activity.MainShiftActivity;
import com.ag5.android.shift.activity.StartFlowTest;
import com.ag5.android.shift.activity.loading.LoginActivity;
import com.ag5.common.android.service.LoggingService;

import java.util.Map;

import model.SettingsAccessBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

/** What the app does when the server refuses, the network is gone or the app crashes. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest extends StandIn {
	private final StandInServer server = server();
	private ShiftApplication app;

	@Before
	public void signIn() throws Exception {
		// Runs before every test, so each one starts with a fresh signed-in application.
		app = logIn();
	}

	private MainShiftActivity open() throws Exception {
		// setup() takes the activity through create, start and resume, so its first load begins
		// right away.
		return Robolectric.buildActivity(MainShiftActivity.class, MainShiftActivity.createIntent(app, RequestKind.DIENST)).setup().get();
	}

	private static void opensLogin(Activity screen) throws Exception {
		// The login screen starts asynchronously, so the test waits with peek, which leaves the
		// intent in place, and then takes it with get.
		waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	private Map<String, String> loggedEvent() throws Exception {
		// Events arrive after the app reports them, so the test waits for the first one and
		// returns it.
		waitUntil(() -> server.getLoggedEvents().size() > 0);
		return server.getLoggedEvents().get(0);
	}

	@Test
	public void expiredPassportRestartsAtLogin() throws Exception {
		// Skews the server clock by 2 × 3,600,000 ms = 7,200,000 ms, two hours, so the passport
		// counts as expired on the first request.
		server.setClockSkew(2 * 3600000L);
		opensLogin(open());
	}

	/** Piet logs in after jan's passport ran out, and the main screen follows piet's rights and locations. */
	@Test
	public void nextUserAfterExpirySeesOwnSettings() throws Exception {
		MainShiftActivity main = open();
		// Waits until the first user's settings are loaded, so the later check can only pass if
		// they were replaced.
		waitUntil(() -> app.getComponent().getSettingsSource().getValue() != null);
		server.setClockSkew(2 * 3600000L);
		// The refresh sends a request under the skewed clock, which sends the app back to login.
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		opensLogin(main);
		// Runs AsyncTasks inline, so the second login and its loads complete before the next line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Logs in as a second user with other rights and returns the main screen that opens after
		// the login.
		main = StartFlowTest.mainAfter(StartFlowTest.typeLogin("piet", "welkom3"));
		Menu menu = new RoboMenu(main);
		// Builds the options menu by hand so the test can inspect which items the current rights
		// allow.
		main.onCreateOptionsMenu(menu);
		// The crash item is absent, so the menu follows the second user's rights and not the first
		// user's.
		assertNull(menu.findItem(R.id.action_crash));
		// The second user has one location; a leftover from the first user's settings would show a
		// different count.
		assertEquals(1, ((SettingsAccessBase) app.getComponent().getSettingsSource().getValue()).getLocaties().size());
	}

	@Test
	public void invalidPassportRestartsAtLogin() throws Exception {
		// Changing the HMAC secret makes the passport issued at login fail verification.
		server.setHmacSecret("new key");
		opensLogin(open());
	}

	@Test
	public void olderServerModelRestarts() throws Exception {
		// The server reports a model the app cannot use; per the test name it is older, so the app
		// goes back to login with a downgrade message.
		server.setModelVersions(1, 2);
		opensLogin(open());
		// The message shows as a toast, not a dialog, since there is nothing for the user to
		// choose.
		assertEquals(app.getString(R.string.error_unsupported_model_version_downgrade), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newerServerModelOffersUpgrade() throws Exception {
		// Per the test name the server's model is newer, so the app offers an upgrade in a dialog
		// instead of sending the user straight back.
		server.setModelVersions(4, 5);
		MainShiftActivity main = open();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.error_unsupported_model_version_upgrade), shadowOf(dialog).getMessage().toString());
		// Declining the upgrade with the negative button still ends at the login screen.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		opensLogin(main);
	}

	@Test
	public void noNetworkShowsMessageAndSendsNothing() throws Exception {
		// With no active network, the app has to stop before it sends anything.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		open();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(app.getString(R.string.error_network_not_avaible), ShadowToast.getTextOfLatestToast());
		// The request log holds no entry with this path part, so nothing of that kind went out.
		assertFalse(server.getRequestLog().toString().contains("/3/"));
	}

	@Test
	public void crashIsReportedWithMetadata() throws Exception {
		// The platform's handler (which would end the process) comes first, then the app's own.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
		app.onCreate();
		try {
			// The crash item throws synchronously inside the click; fail() makes sure it did
			// throw.
			shadowOf(open()).clickMenuItem(R.id.action_crash);
			fail();
		} catch (RuntimeException e) {
			// Passes the caught exception to the handler that is now the default, as an uncaught
			// crash would reach it.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
		Map<String, String> event = loggedEvent();
		// The logged message is the exception's toString, class name included.
		assertEquals("java.lang.RuntimeException: simulating crash", event.get("message"));
		assertEquals("shift", event.get("serviceId"));
		// The run mode must match the environment the test application runs in.
		assertEquals(Environment.LOCAL_HOST.toString(), event.get("runMode"));
		assertEquals(app.getInstallationId(), event.get("clientId"));
		// The login uid ties the report to the signed-in user, which shows that session data
		// reaches the report.
		assertEquals("u-jan", event.get("loginUid"));
		assertEquals("1.0 (release)", event.get("appVersion"));
	}

	@Test
	public void majorErrorGoesThroughLoggingService() throws Exception {
		// handleError only starts the logging service with an intent; Robolectric records started
		// services without running them.
		new ActivityTask<Object>(open()).handleError(new IllegalStateException("no shifts"));
		Intent report = shadowOf(app).getNextStartedService();
		Robolectric.buildService(LoggingService.class, report).create().startCommand(0, 1);
		assertEquals("java.lang.IllegalStateException: no shifts", loggedEvent().get("message"));
		// The resourceId comes from the signed-in session, here the test resource.
		assertEquals("test", loggedEvent().get("resourceId"));
	}
}
