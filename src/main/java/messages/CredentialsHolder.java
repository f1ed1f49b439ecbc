/*
 * Receives a CredentialsMessage through setCredentials; it is also a HashSink.
 */
package messages;

import app.hash.HashSink;

public interface CredentialsHolder extends HashSink {
  void setCredentials(CredentialsMessage credentials);
}
