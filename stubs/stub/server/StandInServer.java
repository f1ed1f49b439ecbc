// Stand-in for the back end (auth, cqrs and logging services) on localhost, speaking the app's sync protocol.
package stub.server;

import app.auth.codec.TypeRegistry;
import app.cache2.Cache;
import app.cache2.CacheBuilder;
import app.codec2.CodecRegistry;
import app.hash.ContentHash;
import app.hash.DescriptorRegistry;
import app.sync2.LoadStrategy;
import app.sync3.RemoteSyncConnection;
import com.ag5.sync.connection.ModelVersion;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import data.node.Node;
import dispatch.PendingStore;
import json.codec.Serializer;
import messages2.Command;
import messages2.Query;
import messages2.TimeBoundQuery;
import protocol.value.QueryResultValue;
import sync.responsevalues.CompleteResponseValue;
import sync.responsevalues.IncompleteResponseValue;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Three HTTP services on 127.0.0.1 (auth 40533, cqrs 40530, logging 40534 by default). Bodies are
 * read and written with the app's own Serializer and descriptors, so content hashes match the
 * client's. Every answer is worked out from the data file; state lives in memory until reset().
 */
public class StandInServer {
	public static final int CQRS_PORT = 40530;
	public static final int AUTH_PORT = 40533;
	public static final int LOGGING_PORT = 40534;
	public static final String DEFAULT_DATA = "stubs/data.json";

	private final File dataFile;
	private final File logFile;
	private boolean verbose;
	private StandInData data;
	private Passports passports;
	private ShiftService shifts;
	private final Map<String, Exchange> exchanges = new HashMap<>();
	private final List<Map<String, String>> events = new ArrayList<>();
	private final List<String> requestLog = new ArrayList<>();
	private HttpServer cqrs;
	private HttpServer auth;
	private ServerSocket logging;
	private int minVersion;
	private int maxVersion;

	static {
		DescriptorRegistry.registerAll(TypeRegistry.getInstance());
		DescriptorRegistry.registerAll(CodecRegistry.getInstance());
	}

	/** @param logFile where posted errors and messages are appended, or null to keep them in memory only */
	public StandInServer(File dataFile, File logFile) {
		this.dataFile = dataFile;
		this.logFile = logFile;
		reset();
	}

	/** Runs alone: {@code StandInServer [data.json]}, or {@code StandInServer --hash <password>}. */
	public static void main(String[] args) throws IOException {
		if (args.length == 2 && args[0].equals("--hash")) {
			String[] pair = StandInData.hashPassword(args[1]);
			System.out.println("\"salt\": \"" + pair[0] + "\", \"passwordHash\": \"" + pair[1] + "\"");
			return;
		}
		File data = new File(args.length > 0 ? args[0] : DEFAULT_DATA);
		StandInServer server = new StandInServer(data, new File(data.getAbsoluteFile().getParentFile(), "standin-log.jsonl"));
		server.verbose = true;
		server.start();
		System.out.println("stand-in server: auth " + AUTH_PORT + ", cqrs " + CQRS_PORT + ", logging " + LOGGING_PORT
				+ " on 127.0.0.1, data " + data + " (Ctrl-C ends it)");
	}

	public StandInServer start() throws IOException {
		return start(CQRS_PORT, AUTH_PORT, LOGGING_PORT);
	}

	/** Port 0 picks a free port; read it back with the getters. */
	public synchronized StandInServer start(int cqrsPort, int authPort, int loggingPort) throws IOException {
		cqrs = listen(cqrsPort, this::handleCqrs);
		auth = listen(authPort, this::handleAuth);
		logging = listenLogging(loggingPort);
		return this;
	}

	/** Not synchronized: HttpServer.stop waits for a handler that may be waiting for this lock. */
	public void stop() {
		HttpServer[] servers;
		ServerSocket socket;
		synchronized (this) {
			servers = new HttpServer[] { cqrs, auth };
			socket = logging;
			cqrs = auth = null;
			logging = null;
		}
		for (HttpServer s : servers) {
			if (s != null) {
				s.stop(0);
			}
		}
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException ignore) {
			// already closed
		}
	}

	/** Reads the data file again and forgets passports' lifetime changes, commands, nodes and logged events. */
	public synchronized void reset() {
		try {
			data = StandInData.read(dataFile);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + dataFile, e);
		}
		passports = new Passports(this);
		shifts = new ShiftService(this);
		exchanges.clear();
		events.clear();
		requestLog.clear();
		minVersion = maxVersion = CodecRegistry.getInstance().getTag();
	}

	public int getCqrsPort() {
		return cqrs.getAddress().getPort();
	}

	public int getAuthPort() {
		return auth.getAddress().getPort();
	}

	public int getLoggingPort() {
		return logging.getLocalPort();
	}

	/** Lifetime of the passports issued from now on. */
	public synchronized void setPassportTtl(long millis) {
		passports.ttl = millis;
	}

	/** The model versions served from now on (the app's own tag after a reset); others get 603. */
	public synchronized void setModelVersions(int min, int max) {
		minVersion = min;
		maxVersion = max;
	}

	/** How far the server's clock runs ahead of the app's; passports are judged by it. */
	public synchronized void setClockSkew(long millis) {
		passports.skew = millis;
	}

	/** A new signing key: the passports signed before it fail their HMAC check (602). */
	public synchronized void setHmacSecret(String secret) {
		data.hmacSecret = secret;
	}

	public synchronized int getRenewCount() {
		return passports.renewCount;
	}

	/** The error and message reports posted to the logging service since the last reset. */
	public synchronized List<Map<String, String>> getLoggedEvents() {
		return new ArrayList<>(events);
	}

	/** One line per call: path, status, root and reply type. */
	public synchronized List<String> getRequestLog() {
		return new ArrayList<>(requestLog);
	}

	/** Adds a shift to a user's data until the next reset, as a planner would. */
	public synchronized void addShift(String username, StandInData.Shift shift) {
		for (StandInData.Person p : data.persons) {
			if (username.equals(p.username)) {
				p.shifts.add(shift);
			}
		}
	}

	StandInData data() {
		return data;
	}

	StandInData.Person userByName(String name) {
		for (StandInData.Person p : data.persons) {
			if (p.username != null && p.username.equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	StandInData.Person userByUid(String uid) {
		for (StandInData.Person p : data.persons) {
			if (p.uid.equals(uid)) {
				return p;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- HTTP

	private interface Handler {
		Reply handle(HttpExchange exchange) throws IOException;
	}

	/** A status and a body (null for none). */
	static class Reply {
		final int status;
		final byte[] body;
		final String note;

		Reply(int status, byte[] body, String note) {
			this.status = status;
			this.body = body;
			this.note = note;
		}
	}

	private HttpServer listen(int port, Handler handler) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Reply reply;
			try {
				synchronized (StandInServer.this) {
					reply = handler.handle(exchange);
				}
			} catch (Exception e) {
				e.printStackTrace();
				reply = new Reply(500, null, e.toString());
			}
			log(exchange.getRequestURI().getPath() + " -> " + reply.status + " " + reply.note);
			if (reply.body == null) {
				exchange.sendResponseHeaders(reply.status, -1);
			} else {
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(reply.status, reply.body.length);
				exchange.getResponseBody().write(reply.body);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	private synchronized void log(String line) {
		requestLog.add(line);
		if (verbose) {
			System.out.println(line);
		}
	}

	private static Passports.Headers headers(HttpExchange exchange) {
		return name -> {
			String v = exchange.getRequestHeaders().getFirst(name);
			return v == null || v.isEmpty() ? null : v;
		};
	}

	private Reply handleAuth(HttpExchange exchange) throws IOException {
		return sync(exchange, root -> passports.answer(root));
	}

	private Reply handleCqrs(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String[] parts = path.split("/");
		int requested;
		try {
			requested = Integer.parseInt(parts.length > 1 ? parts[1] : "");
		} catch (NumberFormatException e) {
			requested = 0;
		}
		if (requested < minVersion || requested > maxVersion) {
			return new Reply(RemoteSyncConnection.SC_UNSUPPORTED_MODEL_VERSION, new ModelVersion(minVersion, maxVersion, requested).toJson(), "model version");
		}
		Passports.Headers h = headers(exchange);
		int status = passports.check(h, null);
		if (status != 0) {
			return new Reply(status, null, "passport");
		}
		StandInData.Person user = userByUid(h.get("X-Sync-Auth-Login"));
		if (user == null) {
			return new Reply(602, null, "unknown login");
		}
		return sync(exchange, root -> {
			boolean query = root instanceof Query;
			if (!query && !(root instanceof Command)) {
				throw new StatusException(400, "neither query nor command: " + root);
			}
			if (passports.check(h, query ? Passports.QUERY : Passports.COMMAND) != 0) {
				throw new StatusException(602, "authorization of the other kind");
			}
			if (!query) {
				return shifts.command(user, root);
			}
			Node target = root instanceof TimeBoundQuery ? ((TimeBoundQuery<?>) root).getTarget() : root;
			Node value = shifts.query(user, target);
			if (value == null) {
				throw new StatusException(400, "unknown query " + target);
			}
			return new QueryResultValue(System.currentTimeMillis(), shifts.version(), value, (Query<?>) root);
		});
	}

	/**
	 * The logging service speaks plain HTTP/1.1 by hand: the app posts to "//error", which the JDK
	 * server reads as a URI with an authority and no path, and so cannot route.
	 */
	private ServerSocket listenLogging(int port) throws IOException {
		ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			while (!socket.isClosed()) {
				try (Socket s = socket.accept()) {
					answerLogging(s);
				} catch (IOException e) {
					// closed by stop(), or a broken request
				}
			}
		}, "stand-in logging");
		thread.setDaemon(true);
		thread.start();
		return socket;
	}

	private void answerLogging(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		String[] request = readLine(in).split(" ");
		int length = 0;
		for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
			if (header.toLowerCase().startsWith("content-length:")) {
				length = Integer.parseInt(header.substring(15).trim());
			}
		}
		byte[] body = new byte[length];
		in.readFully(body);
		String status = "404 Not Found";
		if (request.length > 1 && request[1].endsWith("/error")) {
			Map<String, String> event = new ObjectMapper().readValue(body, LinkedHashMap.class);
			String line = new ObjectMapper().writeValueAsString(event);
			synchronized (this) {
				events.add(event);
				System.out.println("logged: " + line);
				if (logFile != null) {
					try (Writer w = new FileWriter(logFile, true)) {
						w.write(line + "\n");
					}
				}
			}
			status = "204 No Content";
		}
		log(request.length > 1 ? request[1] + " -> " + status : "bad request");
		OutputStream out = socket.getOutputStream();
		out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder b = new StringBuilder();
		for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
			if (c != '\r') {
				b.append((char) c);
			}
		}
		return b.toString();
	}

	// ---------------------------------------------------------------- sync protocol

	/** Nodes known to the server for one serializer version, and requests still missing nodes. */
	private static class Exchange {
		final Serializer serializer;
		final Cache<ContentHash, Node> store;
		final Map<ContentHash, PendingStore> open = new HashMap<>();

		Exchange(Serializer serializer) {
			this.serializer = serializer;
			this.store = CacheBuilder.create(serializer.getTypeResolver()).build();
		}
	}

	private interface Evaluator {
		Node answer(Node root) throws StatusException;
	}

	static class StatusException extends Exception {
		final int status;

		StatusException(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private Reply sync(HttpExchange exchange, Evaluator evaluator) throws IOException {
		String version = exchange.getRequestHeaders().getFirst("X-Sync-Version");
		Serializer serializer = "1".equals(version) ? Serializer.standard() : "2".equals(version) ? Serializer.alternate() : null;
		if (serializer == null) {
			return new Reply(400, null, "X-Sync-Version " + version);
		}
		Exchange ex = exchanges.computeIfAbsent(version, v -> new Exchange(serializer));
		String path = exchange.getRequestURI().getPath();
		int send = path.indexOf("/send/");
		try (InputStream in = exchange.getRequestBody()) {
			if (send >= 0) {
				return send(ex, path.substring(send + 6), in, evaluator);
			} else if (path.endsWith("/retrieve")) {
				return retrieve(ex, in);
			}
		}
		return new Reply(404, null, "no such path");
	}

	private Reply send(Exchange ex, String hash, InputStream in, Evaluator evaluator) throws IOException {
		ContentHash rootHash = ex.serializer.idOf(hash);
		PendingStore pending = ex.open.computeIfAbsent(rootHash, k -> new PendingStore(ex.store));
		ex.serializer.readAll(in, pending);
		Node root = ex.store.get(rootHash);
		for (Node n : pending.deliveredItems()) {
			if (root == null && ex.serializer.typeIdOf(n).equals(rootHash)) {
				root = n;
			}
		}
		if (root == null || pending.hasPending()) {
			List<String> missing = new ArrayList<>();
			if (root == null) {
				missing.add(hash);
			} else {
				for (ContentHash h : pending.pendingKeyList()) {
					missing.add(h.toString());
				}
			}
			return write(ex, Collections.singletonList(new IncompleteResponseValue(missing)), "missing " + missing.size());
		}
		pending.flush();
		ex.open.remove(rootHash);
		Node answer;
		try {
			answer = evaluator.answer(root);
		} catch (StatusException e) {
			return new Reply(e.status, null, e.getMessage());
		}
		keep(ex, answer);
		List<Node> reply = new ArrayList<>();
		reply.add(answer);
		reply.add(new CompleteResponseValue(ex.serializer.typeIdOf(answer).toString()));
		return write(ex, reply, name(root) + " => " + name(answer));
	}

	private Reply retrieve(Exchange ex, InputStream in) throws IOException {
		List<?> hashes = new ObjectMapper().readValue(in, List.class);
		List<Node> nodes = new ArrayList<>();
		for (Object h : hashes) {
			Node n = ex.store.get(ex.serializer.idOf(String.valueOf(h)));
			if (n == null) {
				return new Reply(404, null, "unknown hash " + h);
			}
			nodes.add(n);
		}
		return write(ex, nodes, "retrieve " + nodes.size());
	}

	/** Stores a node and every node under it, so that later retrieves find them. */
	private void keep(Exchange ex, Node node) {
		node.visit(child -> keep(ex, child));
		ex.store.put(node);
	}

	/** Writes the nodes with their whole graphs, children first; the last given node comes last. */
	private Reply write(Exchange ex, List<Node> nodes, String note) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ex.serializer.writeList(nodes, out, LoadStrategy.AtOnce.getWriteMode());
		return new Reply(200, out.toByteArray(), note);
	}

	private static String name(Node node) {
		return node.getClass().getSimpleName();
	}
}
