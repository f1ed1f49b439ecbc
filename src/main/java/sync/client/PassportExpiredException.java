package sync.client;

import java.io.IOException;

/**
 * Exception when passport is expired
 */
public class PassportExpiredException extends IOException {

	/**
	 * Creates new exception
	 *
	 * @param message exception message
	 */
	public PassportExpiredException(String message) {
		// Raised by PassportRequest for HTTP status 601.
		super(message);
	}
}
