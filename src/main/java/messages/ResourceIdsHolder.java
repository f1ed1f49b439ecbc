package messages;

import app.hash.HashSink;

/**
 * Accepts an AuthorizationSelectResource through setResourceIds; it is also a HashSink.
 */
public interface ResourceIdsHolder  extends HashSink {
  void setResourceIds(AuthorizationSelectResource message);
}
