/*
 * A pending node that carries the earlier Passport through getOldPassport and is described by
 * OldPassportDescriptor.
 */
package messages;

import app.auth.codec.OldPassportDescriptor;

public interface RenewAuthorizationRequest extends AuthorizationPending {
  /**
   * Hides AuthorizationPending.descriptor; reflective lookup on this interface finds this one.
   */
  public static final OldPassportDescriptor descriptor = OldPassportDescriptor.getInstance();

  Passport getOldPassport();
}
