package messages;

import app.auth.codec.PassportDescriptor;

public interface PassportMessage extends ResourceMessage {
  /**
   * Looked up reflectively by name, so the field must stay named descriptor.
   */
  public static final PassportDescriptor descriptor = PassportDescriptor.getInstance();

  SessionMessage getSession();
}
