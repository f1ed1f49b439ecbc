package sync.client;

import messages.Passport;
import messages.Authorization;

/**
 * Authentication session. Wraps passport
 */
public class PassportSession {
	/** passport */
	private final Passport session;


	/**
	 * Creates session
	 *
	 * @param session passport
	 */
	public PassportSession(Passport session) {
		this.session = session;
	}


	/**
	 * @return Returns target account login
	 */
	public String getLogin() {
		return session.getLoginUid();
	}


	/**
	 * @return Returns resource id for working with selected account
	 */
	public String getResource() {
		return session.getResourceId();
	}


	/**
	 * @return Returns <code>true</code> if the session is about to be expired
	 */
	public boolean isExpiringSoon() {
		// Treats getExpires() as epoch milliseconds. With 2500 ms left, or already past, this
		// returns true.
		return session.getExpires() - System.currentTimeMillis() < 3000;
	}


	/**
	 * @return Returns passport
	 */
	public Passport getSession() {
		return session;
	}


	/**
	 * Returns endpoint
	 *
	 * @param endpointId endpoint Id to search
	 *
	 * @return endpoint details
	 * @throws MissingServiceException
	 */
	public Authorization findService(String endpointId) throws MissingServiceException {
		// Exact name match, first hit wins. A missing name throws rather than returning null.
		for (Authorization service : session.getAuthorizations()) {
			if (service.getAuthorizationId().equals(endpointId)) {
				return service;
			}
		}

		throw new MissingServiceException(endpointId);
	}
}
