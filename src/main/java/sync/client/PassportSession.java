package sync.client;

import messages.Passport;
import messages.Authorization;

/**
 * Authentication session. Wraps passport
 */
public class PassportSession {
	/** passport */
	private final Passport passport;


	/**
	 * Creates session
	 *
	 * @param passport passport
	 */
	public PassportSession(Passport passport) {
		this.passport = passport;
	}


	/**
	 * @return Returns target account login
	 */
	public String getLogin() {
		return passport.getLoginUid();
	}


	/**
	 * @return Returns resource id for working with selected account
	 */
	public String getResource() {
		return passport.getResourceId();
	}


	/**
	 * @return Returns <code>true</code> if the session is about to be expired
	 */
	public boolean isExpiringSoon() {
		// Treats getExpires() as epoch milliseconds. With 2500 ms left, or already past, this
		// returns true.
		return passport.getExpires() - System.currentTimeMillis() < 3000;
	}


	/**
	 * @return Returns passport
	 */
	public Passport getPassport() {
		return passport;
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
		for (Authorization service : passport.getAuthorizations()) {
			if (service.getAuthorizationId().equals(endpointId)) {
				return service;
			}
		}

		throw new MissingServiceException(endpointId);
	}
}
