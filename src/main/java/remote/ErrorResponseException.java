/*
 * Wraps a refused command result in an IOException whose message is the result's error text, and
 * keeps the result for callers that need more than the text.
 */
package remote;

import messages2.FailedCommandResult;

import java.io.IOException;

/**
 * The server refused a command; the response carries its error text.
 */
public class ErrorResponseException extends IOException {
	/** failed result */
	private final FailedCommandResult response;


	public ErrorResponseException(FailedCommandResult response) {
		// response must not be null: its error text is read before the field is set.
		super(response.getErrorText());
		this.response = response;
	}


	public FailedCommandResult getResponse() {
		return response;
	}
}
