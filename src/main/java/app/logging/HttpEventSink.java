/*
 * Posts events as JSON to an HTTP endpoint built from a base URL. Each public method turns its
 * input into a string map and hands it to post. post opens one connection per event, writes the
 * map as the body and treats any status of 300 or above as an IOException. All three methods post
 * to the same path, error.
 */
package app.logging;

import app.util.Utils;

import json.codec.JsonMappers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpEventSink implements EventSink
{
	private String baseUrl;
	private int timeoutMillis;
	private static Logger log = LoggerFactory.getLogger( HttpEventSink.class.getName() );
	
	public HttpEventSink( String baseUrl, int timeoutMillis )
	{
		this.baseUrl = baseUrl;
		this.timeoutMillis = timeoutMillis;
	}

	private void post( String path, Map<String, String> event ) throws IOException
	{
		// The path is appended after a slash, so when the base ends in logging, as SessionBuilder
		// sets it up, events go to logging/error.
		String pathUrl = baseUrl + '/' + path;
		URL url = new URL( pathUrl );
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try
		{
			connection.setRequestProperty( "Content-Type", "application/json" );
			connection.setDoOutput( true );
			// Connect and read timeouts are set separately, so one post can wait up to about twice
			// timeoutMillis.
			connection.setConnectTimeout( timeoutMillis );
			connection.setReadTimeout( timeoutMillis );
			OutputStream output = new BufferedOutputStream( connection.getOutputStream() );
			JsonMappers.getObjectMapper().writeValue( output, event );
			int responseCode = connection.getResponseCode();
			if( responseCode >= 300 )
			{
				log.info( "logging failed with responseCode {}", responseCode );
				throw new IOException( "responsecode: " + responseCode );
			}
		}
		finally
		{
			try
			{
				// Disconnect failures are only logged, so they never replace an exception already
				// thrown from the try block.
				connection.disconnect();
			}
			catch( Exception e )
			{
				log.error( "disconnect failed", e );
			}
		}
	}

	@Override
	public void send( Map<String, String> messages ) throws IOException
	{
		post( "error", messages );
	}
	
	@Override
	public void sendError( Throwable e ) throws IOException
	{
		Map<String,String> stackTrace = Utils.throwableToMap( e );
		post( "error", stackTrace );
	}

	@Override
	public void sendMessage( String message, Map<String, String> messages ) throws IOException
	{
		Map<String,String> event = new LinkedHashMap<>();
		event.put( "message", message );
		event.putAll( messages );
		post( "error", event );
	}
}
