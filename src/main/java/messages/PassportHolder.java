package messages;

import app.hash.HashSink;

/**
 * Accepts an AuthorizationGranted through setPassport; it is also a HashSink.
 */
public interface PassportHolder extends HashSink {
  void setPassport(AuthorizationGranted passport);
}
