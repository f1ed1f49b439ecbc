package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import app.session.SessionFactory;
import json.codec.Serializer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stub.server.StandInServer;
import sync.client.MessageListException;
import sync.client.MissingServiceException;
import sync.client.PassportSession;
import sync.client.SessionProvider;
import sync.impl.SessionClient;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/** Login through the app's SessionImpl against the stand-in auth service (Robolectric for the app's Android logging). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionLoginTest {
	private static StandInServer server;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startServer() throws IOException {
		server = new StandInServer(new File(StandInServer.DEFAULT_DATA), null).start(0, 0, 0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Builds a new session object on each call; sessions built on the same folder see the same
	 * stored passport.
	 */
	private static SessionProvider session(File dir) {
		return new SessionFactory("http://localhost:" + server.getAuthPort() + "/1", "client-1", "shift", 5000,
				Serializer.standard(), dir).createSession();
	}

	@Test
	public void passportSurvivesANewSession() throws IOException {
		File dir = tmp.newFolder();
		((SessionClient) session(dir)).login("jan", "welkom1", null);

		// This second session never logs in, so the passport it returns is the one the first
		// session stored in dir.
		PassportSession peeked = session(dir).peek();
		assertEquals("u-jan", peeked.getLogin());
		assertEquals("test", peeked.getResource());
		assertEquals("shift.Command", peeked.findService("shift.Command").getAuthorizationId());
	}

	@Test
	public void wrongPasswordIsRefusedWithReason() throws IOException {
		SessionProvider session = session(tmp.newFolder());
		MissingServiceException refused = assertThrows(MissingServiceException.class,
				() -> ((SessionClient) session).login("jan", "fout", null));
		assertEquals("Onjuist wachtwoord", refused.getMessage());
		assertNull(session.peek());
	}

	@Test
	public void userWithTwoResourcesChoosesOne() throws IOException {
		SessionProvider session = session(tmp.newFolder());
		MessageListException choice = assertThrows(MessageListException.class,
				() -> ((SessionClient) session).login("petra", "welkom2", null));
		assertEquals(Arrays.asList("afd-noord", "afd-zuid"), choice.getMessages());

		((SessionClient) session).login("petra", "welkom2", "afd-zuid");
		assertEquals("afd-zuid", session.peek().getResource());
	}
}
