package messages;

import app.auth.codec.PassportDescriptor;

public interface AuthorizationGranted extends AuthorizationFailed {
  /**
   * Looked up reflectively by name, so the field must stay named descriptor.
   */
  public static final PassportDescriptor descriptor = PassportDescriptor.getInstance();

  Passport getPassport();
}
