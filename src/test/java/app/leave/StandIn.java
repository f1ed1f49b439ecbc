/*
 * Shared base for these Robolectric tests: it starts one StandInServer per test class and stops it
 * after the class. Subclasses call logIn, which resets the server's data and logs the session
 * client in, before they build activities, and they use waitUntil to drive the main looper until a
 * condition holds.
 */
package app.leave;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ag5.android.shift.ShiftApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import stub.server.StandInServer;
import sync.impl.SessionClient;

/**
 * The stand-in server on the ports of the app's local environment, and the app logged in as jan.
 * A test class that extends it has the server running for its tests.
 */
public abstract class StandIn {
	/**
	 * Static so that the class-level start and stop hooks and every test of a class share one
	 * server.
	 */
	private static StandInServer server;

	/** Waits up to a minute for the ports while another test run holds them. */
	@BeforeClass
	public static void start() throws Exception {
		for (int i = 0; ; i++) {
			// A new server is built for each try, and the failed one is stopped first; 120 retries
			// 500 ms apart make about 60 seconds before the BindException is rethrown.
			StandInServer s = new StandInServer(new File(StandInServer.DEFAULT_DATA), null);
			try {
				server = s.start();
				return;
			} catch (BindException e) {
				s.stop();
				if (i == 120) throw e;
				Thread.sleep(500);
			}
		}
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	public static StandInServer server() {
		return server;
	}

	public static ShiftApplication logIn() throws IOException {
		// The reset comes first so that changes an earlier test made to the server data never
		// carry over.
		server.reset();
		ShiftApplication app = (ShiftApplication) RuntimeEnvironment.getApplication();
		((SessionClient) app.getSession().getClient()).login("jan", "welkom1", null);
		return app;
	}

	/** Runs the main looper until the background tasks have delivered what done waits for. */
	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Ten-second deadline: each round idles the looper, checks the condition, then sleeps 20
		// ms so background threads can deliver.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
