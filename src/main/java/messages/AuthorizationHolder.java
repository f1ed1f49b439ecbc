package messages;

import app.hash.HashSink;

/**
 * Accepts an AuthorizationMessage through setAuthorization; it is also a HashSink.
 */
public interface AuthorizationHolder extends HashSink {

  void setAuthorization(AuthorizationMessage authMsg);
}
