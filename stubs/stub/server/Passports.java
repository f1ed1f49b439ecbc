// Stand-in for the back end's authorization service: login, resource choice, passports with HMAC, renewal.
package stub.server;

import auth.value.AuthorizationGrantedValue;
import auth.value.AuthorizationRejectedValue;
import auth.value.AuthorizationSelectResourceValue;
import auth.value.AuthorizationValue;
import auth.value.PassportValue;
import data.node.Node;
import messages.Authorization;
import messages.CredentialsMessage;
import messages.Passport;
import messages.RenewAuthorizationRequest;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the two auth requests from the data. A passport holds a Query and a Command
 * authorization, each signed with an HMAC over its fields that every later call must echo.
 */
class Passports {
	static final String QUERY = ".Query";
	static final String COMMAND = ".Command";

	private final StandInServer server;
	/** Passport lifetime in ms; tests may shorten it. */
	long ttl;
	int renewCount;
	/** Added to this machine's clock. */
	long skew;

	Passports(StandInServer server) {
		this.server = server;
		this.ttl = server.data().passportMinutes * 60000L;
	}

	long now() {
		return System.currentTimeMillis() + skew;
	}

	Node answer(Node request) {
		if (request instanceof CredentialsMessage) {
			return login((CredentialsMessage) request);
		}
		if (request instanceof RenewAuthorizationRequest) {
			return renew(((RenewAuthorizationRequest) request).getOldPassport());
		}
		return new AuthorizationRejectedValue("Onbekend verzoek");
	}

	private Node login(CredentialsMessage credentials) {
		StandInData.Person user = server.userByName(credentials.getUsername());
		if (user == null) {
			return new AuthorizationRejectedValue("Onbekende gebruiker");
		}
		if (!user.checkPassword(credentials.getPassword())) {
			return new AuthorizationRejectedValue("Onjuist wachtwoord");
		}
		if (!server.data().services.contains(credentials.getServiceId())) {
			return new AuthorizationRejectedValue("Onbekende dienst " + credentials.getServiceId());
		}
		if (user.resources.isEmpty()) {
			return new AuthorizationRejectedValue("Geen aanstelling voor deze dienst");
		}
		String resource = credentials.getResourceId();
		if (resource == null || !user.resources.contains(resource)) {
			if (user.resources.size() > 1) {
				return new AuthorizationSelectResourceValue(user.resources);
			}
			resource = user.resources.get(0);
		}
		return new AuthorizationGrantedValue(issue(user.uid, resource, credentials.getServiceId(), credentials.getClientId()));
	}

	private Node renew(Passport old) {
		long grace = server.data().renewGraceMinutes * 60000L;
		boolean valid = old != null && old.getAuthorizations() != null && !old.getAuthorizations().isEmpty()
				&& server.userByUid(old.getLoginUid()) != null
				&& now() < old.getExpires() + grace;
		String clientId = null;
		if (valid) {
			for (Authorization a : old.getAuthorizations()) {
				valid &= hmac(a.getAuthorizationId(), a.getLoginUid(), a.getResourceId(), a.getServiceId(),
						a.getClientId(), a.getExpires()).equals(a.getHmac());
				clientId = a.getClientId();
			}
		}
		if (!valid) {
			return new AuthorizationRejectedValue("Sessie verlopen");
		}
		renewCount++;
		return new AuthorizationGrantedValue(issue(old.getLoginUid(), old.getResourceId(), old.getServiceId(), clientId));
	}

	private Passport issue(String login, String resource, String service, String clientId) {
		long now = now();
		long expires = now + ttl;
		List<Authorization> authorizations = new ArrayList<>();
		for (String kind : new String[] { QUERY, COMMAND }) {
			String id = service + kind;
			authorizations.add(new AuthorizationValue(id, login, resource, service, clientId, expires,
					hmac(id, login, resource, service, clientId, expires)));
		}
		return new PassportValue(now, expires, login, resource, service, authorizations);
	}

	String hmac(String id, String login, String resource, String service, String client, long expires) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(server.data().hmacSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			String text = id + "|" + login + "|" + resource + "|" + service + "|" + client + "|" + expires;
			return new String(StandInData.hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8))));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Checks the seven X-Sync-Auth headers of a CQRS call: 0 when they hold, else the status to
	 * answer (602 bad or missing HMAC or wrong kind, 601 expired).
	 */
	int check(Headers h, String kind) {
		String id = h.get("X-Sync-Auth-ID");
		String expires = h.get("X-Sync-Auth-Expires");
		String given = h.get("X-Sync-Auth-HMAC");
		if (id == null || expires == null || given == null) {
			return 602;
		}
		long until;
		try {
			until = Long.parseLong(expires);
		} catch (NumberFormatException e) {
			return 602;
		}
		String expected = hmac(id, h.get("X-Sync-Auth-Login"), h.get("X-Sync-Auth-Resource"),
				h.get("X-Sync-Auth-Service"), h.get("X-Sync-Auth-Client"), until);
		if (!MessageDigest.isEqual(expected.getBytes(), given.getBytes())) {
			return 602;
		}
		if (kind != null && !id.endsWith(kind)) {
			return 602;
		}
		if (until < now()) {
			return 601;
		}
		return 0;
	}

	/** Header access that tolerates a header sent without value. */
	interface Headers {
		String get(String name);
	}
}
