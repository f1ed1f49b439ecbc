/*
 * Remote connection that authenticates each request with one service entry from the current
 * passport. beforeRequest acquires a session and picks the Authorization whose id equals
 * serviceName. configureConnection copies that entry into seven X-Sync-Auth headers.
 * createException maps two passport status codes to dedicated exceptions.
 */
package sync.client;

import app.sync2.LoadStrategy;
import app.sync3.RemoteSyncConnection;
import json.codec.Serializer;
import messages.Authorization;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Authentication connector
 */
public class PassportRequest extends RemoteSyncConnection {
	/**
	 * Status codes outside the standard HTTP range, used to signal passport problems.
	 */
	public static final int SC_PASSPORT_EXPIRED = 601;
	public static final int SC_INVALID_PASSPORT = 602;

	public static final String HEADER_ID = "X-Sync-Auth-ID";
	public static final String HEADER_EXPIRES = "X-Sync-Auth-Expires";
	public static final String HEADER_CLIENT = "X-Sync-Auth-Client";
	public static final String HEADER_SERVICE = "X-Sync-Auth-Service";
	public static final String HEADER_RESOURCE = "X-Sync-Auth-Resource";
	public static final String HEADER_LOGIN = "X-Sync-Auth-Login";
	public static final String HEADER_HMAC = "X-Sync-Auth-HMAC";

	/** session provider */
	private SessionProvider sessionProvider;

	/** current service entry */
	private Authorization service;

	/** service name */
	private String serviceName;


	/**
	 * Creates new connector
	 *
	 * @param nameFormat      address format
	 * @param connectTimeout  connect timeout
	 * @param config          Serializer settings
	 * @param serviceName     service name
	 * @param sessionProvider session provider
	 */
	public PassportRequest(String nameFormat, int connectTimeout, Serializer config, String serviceName, SessionProvider sessionProvider) {
		super(nameFormat, connectTimeout, config);
		this.serviceName = serviceName;
		this.sessionProvider = sessionProvider;
	}


	@Override
	protected IOException createException(int status, String error, InputStream stream) throws IOException {
		if (status == SC_PASSPORT_EXPIRED) {
			return new PassportExpiredException(error);
		} else if (status == SC_INVALID_PASSPORT) {
			return new InvalidPassportException(error);
		} else {
			// Statuses other than 601 and 602 keep the base class's handling.
			return super.createException(status, error, stream);
		}
	}


	@Override
	protected void beforeRequest() throws IOException {
		PassportSession session;

		try {
			// Called before every request, so each request uses the passport the provider
			// currently holds.
			session = sessionProvider.acquire(true);
			// The id must match exactly, for example "ns.Query" for the query connector built by
			// OperationBuilder. Otherwise MissingServiceException is thrown.
			this.service = session.findService(serviceName);
		} catch (MissingServiceException e) {
			// No session, or one without this service: the provider is invalidated so the next
			// acquire starts over, then the failure propagates.
			sessionProvider.invalidate();
			throw e;
		}
	}


	@Override
	protected void configureConnection(HttpURLConnection connection, LoadStrategy strategy) {
		super.configureConnection(connection, strategy);
		// Reads the entry stored by beforeRequest; without that earlier call service is null.
		connection.setRequestProperty(HEADER_ID, service.getAuthorizationId());
		// The expiry value is sent as its decimal string form.
		connection.setRequestProperty(HEADER_EXPIRES, String.valueOf(service.getExpires()));
		connection.setRequestProperty(HEADER_CLIENT, service.getClientId());
		connection.setRequestProperty(HEADER_SERVICE, service.getServiceId());
		connection.setRequestProperty(HEADER_RESOURCE, service.getResourceId());
		connection.setRequestProperty(HEADER_LOGIN, service.getLoginUid());
		connection.setRequestProperty(HEADER_HMAC, service.getHmac());
	}
}
