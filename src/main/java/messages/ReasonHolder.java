package messages;

import app.hash.HashSink;

/**
 * Accepts a ReasonMessage through setReason; it is also a HashSink.
 */
public interface ReasonHolder  extends HashSink {
  void setReason(ReasonMessage message);
}
