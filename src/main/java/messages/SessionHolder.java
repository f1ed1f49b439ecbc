package messages;

import app.hash.HashSink;

/**
 * Accepts a Passport through setSession; it is also a HashSink.
 */
public interface SessionHolder extends HashSink {
  void setSession(Passport message);
}
