/*
 * Single login entry point; every failure it reports arrives as an IOException.
 */
package sync.impl;

import java.io.IOException;

/**
 * Logs in with user name, password and an optional resource id.
 */
public interface SessionClient {
	void login(String username, String password, String resource) throws IOException;
}
