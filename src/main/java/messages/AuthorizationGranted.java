/*
 * Sub-type of AuthorizationFailed carrying a Passport. Its own descriptor hides the inherited one,
 * so AuthorizationGranted.descriptor names the AuthorizationGrantedDescriptor.
 */
package messages;

import app.auth.codec.AuthorizationGrantedDescriptor;

public interface AuthorizationGranted extends AuthorizationFailed {
  /**
   * Looked up reflectively by name, so the field must stay named descriptor.
   */
  public static final AuthorizationGrantedDescriptor descriptor = AuthorizationGrantedDescriptor.getInstance();

  Passport getPassport();
}
