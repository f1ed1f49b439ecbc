/*
 * IOException for a service missing from a passport or for a rejected authorization.
 */
package sync.client;

import java.io.IOException;

public class MissingServiceException extends IOException {
	public MissingServiceException(String message) {
		super(message);
	}
}
