/*
 * Holds one PassportSession for the sync client. peek loads it lazily from the disk cache, acquire
 * renews it when it is expiring soon, login replaces it with a fresh grant, and invalidate drops
 * both copies. Every change of the session goes through remember, which saves the passport to disk
 * before keeping it in memory.
 */
package app.session.impl;

import auth.value.RenewAuthorizationRequestValue;
import auth.value.UsernamePasswordAuthorizationRequestValue;

import cache.DiskCache;

import messages.Passport;

import sync.client.MissingServiceException;
import sync.client.PassportSession;
import sync.client.SessionProvider;
import sync.client.SyncClient;
import sync.impl.SessionClient;

import java.io.IOException;
import java.util.Locale;

/**
 * Session kept in memory and, between runs, as the passport in the disk cache. It logs in and
 * renews the passport through the auth client.
 */
public class SessionImpl implements SessionProvider, SessionClient
{
	private final SyncClient client;
	private final String serviceId;
	private final String clientId;
	private final DiskCache<Passport> cache;
	/**
	 * Guarded by this object's monitor; null means not yet loaded or logged out.
	 */
	private PassportSession session;

	public SessionImpl( SyncClient client, String serviceId, String clientId, DiskCache<Passport> cache )
	{
		this.client = client;
		this.serviceId = serviceId;
		this.clientId = clientId;
		this.cache = cache;
	}

	/**
	 * Returns the current session, or the one cached on disk, or null when not logged in.
	 */
	@Override
	public synchronized PassportSession peek()
	{
		if( session == null )
		{
			Passport passport = cache.load();
			if( passport != null )
			{
				session = new PassportSession( passport );
			}
		}
		return session;
	}

	/**
	 * Renews the passport first when it is about to expire.
	 */
	@Override
	public synchronized PassportSession acquire( boolean initial ) throws IOException
	{
		PassportSession current = peek();
		if( current == null )
		{
			throw new MissingServiceException( "not logged in" );
		}
		if( current.isExpiringSoon() )
		{
			// remember replaces the field, so the session returned below is the renewed one, not
			// current.
			remember( client.execute( new RenewAuthorizationRequestValue( current.getPassport() ) ) );
		}
		return session;
	}

	@Override
	public synchronized void invalidate()
	{
		session = null;
		cache.clear();
	}

	@Override
	public void login( String username, String password, String resource ) throws IOException
	{
		// The server call runs outside the lock, so peek and acquire are not blocked while it
		// waits.
		PassportSession granted = client.execute( new UsernamePasswordAuthorizationRequestValue( username, password, clientId,
			Locale.getDefault().getLanguage(), serviceId, resource ) );
		synchronized( this )
		{
			remember( granted );
		}
	}

	private void remember( PassportSession granted ) throws IOException
	{
		// If saving throws IOException, the next line is skipped and the old session stays in
		// memory.
		cache.save( granted.getPassport() );
		session = granted;
	}
}
