package messages;

import app.hash.HashSink;

/**
 * Accepts a PassportMessage through setPassport; it is also a HashSink.
 */
public interface PassportHolder extends HashSink {
  void setPassport(PassportMessage passport);
}
