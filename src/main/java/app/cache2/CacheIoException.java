/*
 * Unchecked wrapper so cache methods, which declare no checked exceptions, can pass an IOException
 * up, still reachable typed through getIoException.
 */
package app.cache2;

import java.io.IOException;

public class CacheIoException extends RuntimeException {
	private final IOException cause;

	@Override
	public Throwable getCause() {
		return cause;
	}

	public CacheIoException(IOException cause) {
		super(cause);
		this.cause = cause;
	}

	public IOException getIoException() {
		return cause;
	}
}
