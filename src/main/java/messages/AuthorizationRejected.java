/*
 * Sub-type of AuthorizationFailed carrying a reason string, whose descriptor hides the parent's
 * ResourceDescriptor.
 */
package messages;

import app.auth.codec.ReasonDescriptor;

public interface AuthorizationRejected extends AuthorizationFailed {
  /**
   * Looked up reflectively by name, so the field must stay named descriptor.
   */
  public static final ReasonDescriptor descriptor = ReasonDescriptor.getInstance();

  String getReason();
}
