package messages;

import app.hash.HashSink;

/**
 * Accepts a SessionMessage through setSession; it is also a HashSink.
 */
public interface SessionHolder extends HashSink {
  void setSession(SessionMessage message);
}
