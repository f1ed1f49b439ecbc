package sync.client;

import java.io.IOException;

/**
 * Passport is invalid
 */
public class InvalidPassportException extends IOException {
	/**
	 * Creates new exception
	 *
	 * @param message error message
	 */
	public InvalidPassportException(String message) {
		// Raised by PassportRequest for HTTP status 602.
		super(message);
	}
}
