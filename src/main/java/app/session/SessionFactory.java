/*
 * Turns fixed connection settings into sessions. Each createSession call opens a new disk cache at
 * storageDir and a new SyncClient against baseUrl, then combines them with the service and client
 * ids in a SessionImpl.
 */
package app.session;

import app.session.impl.SessionImpl;

import json.codec.Serializer;

import sync.client.SessionProvider;
import sync.client.SyncClient;

import cache.DiskCache;

import java.io.File;
import java.io.IOException;

/**
 * Factory to create sessions.
 */
public class SessionFactory
{
	private final int timeoutMillis;

	private final String baseUrl;
	private final File storageDir;
	private final String clientId;
	private final String serviceId;
	private Serializer transport;
	
	/**
	 * Create a factory whose sessions talk to baseUrl and keep their cache at storageDir.
	 */
	public SessionFactory( String baseUrl, String clientId, String serviceId, int timeoutMillis, Serializer transport, File storageDir )
	{
		this.baseUrl = baseUrl;
		this.clientId = clientId;
		this.serviceId = serviceId;
		this.timeoutMillis = timeoutMillis;
		this.transport = transport;
		this.storageDir = storageDir;
	}
	
	@SuppressWarnings( { "rawtypes", "unchecked" })
	public SessionProvider createSession()
	{
		DiskCache cache = null;
		try
		{
			// The checked IOException from opening the cache becomes an unchecked
			// IllegalStateException, so createSession declares no exception and
			// SessionBuilder.build lets it propagate.
			cache = new DiskCache( storageDir, transport );
		}
		catch( IOException e1 )
		{
			throw new IllegalStateException( e1 );
		}
		SyncClient client = new SyncClient( baseUrl, timeoutMillis, transport );
		return new SessionImpl( client, serviceId, clientId, cache );
	}
}
