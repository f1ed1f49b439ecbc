package messages;

import app.hash.HashSink;

/**
 * Accepts an OldPassportMessage through setOldPassport; it is also a HashSink.
 */
public interface OldPassportHolder extends HashSink {
  void setOldPassport(OldPassportMessage passport);
}
