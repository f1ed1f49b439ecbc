package messages;

import app.auth.codec.OldPassportDescriptor;

public interface OldPassportMessage extends ServiceMessage {
  /**
   * Hides ServiceMessage.descriptor; reflective lookup on this interface finds this one.
   */
  public static final OldPassportDescriptor descriptor = OldPassportDescriptor.getInstance();

  SessionMessage getSession();
}
