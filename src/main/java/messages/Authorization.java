/*
 * Node type for one authorization, carrying string ids, a long expiry and getHmac, tied to
 * AuthorizationDescriptor through the descriptor constant.
 */
package messages;

import app.auth.codec.AuthorizationDescriptor;

import data.node.Node;

public interface Authorization extends Node {

  /**
   * DescriptorType built from this class reads this public static field by reflection.
   */
  public static final AuthorizationDescriptor descriptor = AuthorizationDescriptor.getInstance();

  String getAuthorizationId();
  String getClientId();
  String getHmac();
  String getLoginUid();
  String getResourceId();
  String getServiceId();
  long getExpires();
}
