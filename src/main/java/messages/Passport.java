/*
 * Node type carrying a passport's authorizations, its ids and its issue and expiry longs,
 * described by SessionDescriptor through the descriptor constant.
 */
package messages;

import app.auth.codec.SessionDescriptor;

import data.node.Node;

import java.util.List;

public interface Passport extends Node {
  /**
   * Looked up reflectively by name; it also hides the inherited Node-level descriptor, if any.
   */
  public static final SessionDescriptor descriptor = SessionDescriptor.getInstance();

  List<Authorization> getAuthorizations();
  long getIssued();
  String getLoginUid();

  String getResourceId();
  String getServiceId();
  long getExpires();
}
