package messages;

import app.hash.HashSink;

/**
 * Accepts a ResourceIdsMessage through setResourceIds; it is also a HashSink.
 */
public interface ResourceIdsHolder  extends HashSink {
  void setResourceIds(ResourceIdsMessage message);
}
