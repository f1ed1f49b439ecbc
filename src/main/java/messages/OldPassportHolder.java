package messages;

import app.hash.HashSink;

/**
 * Accepts a RenewAuthorizationRequest through setOldPassport; it is also a HashSink.
 */
public interface OldPassportHolder extends HashSink {
  void setOldPassport(RenewAuthorizationRequest passport);
}
