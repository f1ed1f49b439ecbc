package messages;

import app.hash.HashSink;

/**
 * Accepts an AuthorizationRejected through setReason; it is also a HashSink.
 */
public interface ReasonHolder  extends HashSink {
  void setReason(AuthorizationRejected message);
}
