/*
 * An IOException for input whose structure is not as expected, built from a message or a cause.
 */
package json.codec;

import java.io.IOException;

public class StreamParseException extends IOException {


	public StreamParseException(Exception e) {
		super(e);
	}

	public StreamParseException(String str) {
		super(str);
	}
}
