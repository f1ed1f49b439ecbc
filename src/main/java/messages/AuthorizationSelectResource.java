/*
 * Sub-type of AuthorizationFailed carrying a list of resource ids, whose ResourceIdsDescriptor
 * hides the parent's descriptor field.
 */
package messages;

import app.auth.codec.ResourceIdsDescriptor;

import java.util.List;

public interface AuthorizationSelectResource extends AuthorizationFailed {
  /**
   * Looked up reflectively by name, so the field must stay named descriptor.
   */
  public static final ResourceIdsDescriptor descriptor = ResourceIdsDescriptor.getInstance();

  List<String> getResourceIds();
}
