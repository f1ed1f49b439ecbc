package app.logging;

import java.io.IOException;
import java.util.Map;

/**
 * Delivery failures reach the caller as IOException.
 */
public interface EventSink
{
	/**
	 * Sends an error to the logging backend as key-value pairs.
	 */
	void sendError( Throwable e ) throws IOException;
	
	/**
	 * Sends key-value pairs to the logging backend.
	 */
	void send( Map<String, String> messages ) throws IOException;

	/**
	 * Sends a message together with key-value pairs to the logging backend.
	 */
	void sendMessage( String message, Map<String, String> messages ) throws IOException;
}
