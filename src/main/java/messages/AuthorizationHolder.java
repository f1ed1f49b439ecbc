package messages;

import app.hash.HashSink;

/**
 * Accepts an Authorization through setAuthorization; it is also a HashSink.
 */
public interface AuthorizationHolder extends HashSink {

  void setAuthorization(Authorization authMsg);
}
