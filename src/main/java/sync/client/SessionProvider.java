package sync.client;

import java.io.IOException;

/**
 * Holds the current PassportSession. peek may return null, and acquire may throw IOException.
 */
public interface SessionProvider {
	PassportSession peek();

	PassportSession acquire(boolean initial) throws IOException;

	void invalidate();
}
