package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.cache2.CacheBuilder;
import app.codec2.CodecRegistry;
import app.hash.DescriptorRegistry;
import app.session.SessionFactory;
import app.value.AanvragenQueryValue;
import app.value.SettingsQueryValue;
import app.value.VerlofAanvraagCommandValue;
import cache2.CacheEntry;
import cache2.CacheEntryBuilder;
import flow.NotifyingLoader;
import json.codec.Serializer;
import model.AanvraagAccessBase;
import model.Aanvraag;
import model.SettingsAccessBase;
import model.Status;
import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import remote.ErrorResponseException;
import resource.DefaultLoader;
import resource.ResourceContext;
import stub.server.StandInServer;
import sync.client.MissingServiceException;
import sync.client.OperationBuilder;
import sync.client.SessionProvider;
import sync.impl.SessionClient;

import java.io.File;
import java.io.IOException;

/** Queries and commands through the app's ResourceContext and cache entries against the stand-in (Robolectric for the app's Android logging). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueryCommandTest {
	/**
	 * Shared by all tests; reset() is called before each one because the leave tests change
	 * server-side state, lowering the balance and adding stored requests.
	 */
	private static StandInServer server;

	/**
	 * A new folder per test is handed to SessionFactory as session storage, so a passport saved in
	 * one test is not seen by the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private SessionProvider session;
	private ResourceContext context;

	@BeforeClass
	public static void startServer() throws IOException {
		// The ports are not fixed here; later code reads them back with getAuthPort and
		// getCqrsPort.
		server = new StandInServer(new File(StandInServer.DEFAULT_DATA), null).start(0, 0, 0);
		// Runs before any context() call, which puts CodecRegistry.getInstance().getTag() into the
		// CQRS URL; once per class is enough because the registry is a single shared instance.
		DescriptorRegistry.registerAll(CodecRegistry.getInstance());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void logIn() throws IOException {
		server.reset();
		Serializer serializer = Serializer.standard();
		session = new SessionFactory("http://localhost:" + server.getAuthPort() + "/1", "client-1", "shift", 5000,
				serializer, tmp.newFolder()).createSession();
		((SessionClient) session).login("jan", "welkom1", null);
		context = context("shift");
	}

	/**
	 * Each call builds a new cache, so every context starts with its own empty one.
	 */
	private ResourceContext context(String service) {
		Serializer serializer = Serializer.standard();
		return new OperationBuilder("http://localhost:" + server.getCqrsPort() + "/" + CodecRegistry.getInstance().getTag(),
				5000, serializer, CacheBuilder.create(serializer.getTypeResolver()).build(), service, session, "anonymous").build();
	}

	private SettingsAccessBase settings() {
		// Reads the context field at call time, so reassigning it, as
		// passportWithoutTheServiceIsDropped does, changes the service the query goes through; a
		// new CacheEntry is built on each call.
		CacheEntry<SettingsAccessBase> entry = CacheEntryBuilder.<SettingsAccessBase>create().setLoader(context)
				.setSource(new SettingsQueryValue()).build();
		return entry.getWithMaxAge(-1);
	}

	@Test
	public void settingsQueryReturnsTheUsersSettings() {
		SettingsAccessBase settings = settings();
		assertEquals("Jan Jansen", settings.getGebruikersnaam());
		assertEquals("Afdeling A", settings.getDefaultLocatie().getNaam());
		assertEquals(3, settings.getLocaties().size());
		assertEquals(2, settings.getAanvraagCategorien().findByKey("cat-vak").getSubcategorien().size());
		assertTrue(settings.isModeler());
	}

	/** A passport without the service the app asks for is dropped, so the next start asks for a log-in. */
	@Test
	public void passportWithoutTheServiceIsDropped() {
		// The passport issued at log-in holds only shift.Query and shift.Command authorizations,
		// so a context for planning finds none to use.
		context = context("planning");
		assertThrows(MissingServiceException.class, this::settings);
		assertNull(session.peek());
	}

	@Test
	public void passportCloseToExpiryIsRenewedOnTheNextCall() throws IOException {
		// A 2000 ms lifetime makes the passport from this second log-in expire soon. The lifetime
		// is set back to 3600000 ms, one hour, before the call, so the renewed passport is
		// long-lived.
		server.setPassportTtl(2000);
		((SessionClient) session).login("jan", "welkom1", null);
		server.setPassportTtl(3600000);

		settings();
		assertEquals(1, server.getRenewCount());
		assertFalse(session.peek().isExpiringSoon());
	}

	@Test
	public void leaveRequestShowsInTheNextRequestsQuery() {
		DateTime now = DateTime.now();
		CacheEntry<AanvraagAccessBase> requests = CacheEntryBuilder.<AanvraagAccessBase>create().setLoader(context)
				.setSource(new AanvragenQueryValue(0, now, now.plusDays(200))).build();
		NotifyingLoader loader = new NotifyingLoader(context, new DefaultLoader());
		// Registered as a listener so the command's load brings the entry up to date; the test
		// then reads it with getValue() without asking for a reload.
		loader.addListener(requests);
		// Ten days ahead at 09:00. plusHours adds a fixed duration, so the span is 480 minutes
		// even across a clock change.
		DateTime van = now.withTimeAtStartOfDay().plusDays(10).plusHours(9);

		loader.load(new VerlofAanvraagCommandValue("cat-vak", "sub-los", van, van.plusHours(8)));

		AanvraagAccessBase after = requests.getValue();
		assertEquals(2400 - 480, after.getMinutesLeft());
		// Requests come back sorted by start, so index 0 is the new leave only while no earlier
		// request of jan's falls in the queried range.
		Aanvraag leave = after.getAanvragen().get(0);
		assertEquals(Status.OPEN, leave.getStatus());
		assertEquals("Vakantie / Losse dag", leave.getLabel());
		assertEquals(van.getMillis(), leave.getVan().getMillis());
	}

	/** An entry marked stale loads again, also when asked for the same server time as its last load. */
	@Test
	public void staleEntryLoadsAgainForTheSameTime() {
		DateTime now = DateTime.now();
		CacheEntry<AanvraagAccessBase> requests = CacheEntryBuilder.<AanvraagAccessBase>create().setLoader(context)
				.setSource(new AanvragenQueryValue(0, now, now.plusDays(200))).build();
		// The same ts is used for both reads. The command below goes through a loader with no
		// listener registered, so this entry is not told of the change.
		long ts = System.currentTimeMillis();
		assertEquals(2400, requests.getWithMaxAge(ts).getMinutesLeft());
		DateTime van = now.withTimeAtStartOfDay().plusDays(10).plusHours(9);
		new NotifyingLoader(context, new DefaultLoader()).load(new VerlofAanvraagCommandValue("cat-vak", "sub-los", van, van.plusHours(8)));

		requests.markStale();
		assertEquals(2400 - 480, requests.getWithMaxAge(ts).getMinutesLeft());
	}

	@Test
	public void leaveBeyondTheBalanceIsRefusedWithItsReason() {
		NotifyingLoader loader = new NotifyingLoader(context, new DefaultLoader());
		DateTime van = DateTime.now().withTimeAtStartOfDay().plusDays(10);

		ErrorResponseException refused = assertThrows(ErrorResponseException.class,
				() -> loader.load(new VerlofAanvraagCommandValue("cat-bijz", null, van, van.plusDays(3))));
		assertEquals("Onvoldoende verlofsaldo: 72:00 uur gevraagd, 40:00 uur over", refused.getMessage());
	}
}
