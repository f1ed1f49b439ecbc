/*
 * Wraps another EventSink and, on every call, builds a fresh map that starts with the
 * contributor's metadata and then adds the event's own entries. An event key therefore overrides a
 * metadata key of the same name before the map reaches the delegate.
 */
package app.logging;

import app.util.Utils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class DecoratingEventSink implements EventSink
{
	protected final EventSink delegate;
	private MetadataContributor contributor;

	public DecoratingEventSink( EventSink delegate, MetadataContributor contributor )
	{
		this.delegate = delegate;
		this.contributor = contributor;
	}

	@Override
	public void send( Map<String, String> messages ) throws IOException
	{
		// A new map per call leaves the caller's map unchanged, and LinkedHashMap keeps insertion
		// order with the metadata keys first.
		Map<String, String> decorated = new LinkedHashMap<String, String>();
		contributor.contribute( decorated );
		decorated.putAll( messages );
		delegate.send( decorated );
	}
	
	@Override
	public void sendError( Throwable e ) throws IOException
	{
		// The throwable's map goes to the delegate's send, not its sendError, so it arrives as
		// ordinary key-value pairs with the metadata added.
		Map<String,String> d = Utils.throwableToMap( e );
		Map<String, String> decorated = new LinkedHashMap<String, String>();
		contributor.contribute( decorated );
		decorated.putAll( d );
		delegate.send( decorated );
	}

	@Override
	public void sendMessage( String message, Map<String, String> messages ) throws IOException
	{
		Map<String, String> decorated = new LinkedHashMap<String, String>();
		contributor.contribute( decorated );
		decorated.putAll( messages );
		delegate.sendMessage( message, decorated );
	}
}
