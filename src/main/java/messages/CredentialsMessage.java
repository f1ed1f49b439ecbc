package messages;

import app.auth.codec.CredentialsType;

public interface CredentialsMessage extends AuthorizationPending {
  /**
   * Hides AuthorizationPending.descriptor; reflective lookup on this interface finds this one.
   */
  public static final CredentialsType descriptor = CredentialsType.getInstance();

  String getLanguage();

  String getPassword();

  String getClientId();

  String getResourceId();
  String getServiceId();
  String getUsername();
}
