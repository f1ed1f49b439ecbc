/*
 * Node type with no getters and only a ServiceDescriptor constant; RenewAuthorizationRequest
 * extends it.
 */
package messages;

import app.auth.codec.ServiceDescriptor;

import data.node.Node;

public interface AuthorizationPending  extends Node {
  /**
   * Looked up reflectively by name, so the field must stay named descriptor.
   */
  public static final ServiceDescriptor descriptor = ServiceDescriptor.getInstance();
}
