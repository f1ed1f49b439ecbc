/*
 * Adapts the platform View.AccessibilityDelegate callbacks to an AccessibilityDelegateCompat: each
 * overridden method hands its arguments to the matching compat method and returns that method's
 * result. Compat types cross the boundary in two places only. Node info is wrapped before it
 * reaches the compat object, and a compat node provider is unwrapped back to the platform type.
 */
package accessibility;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

final class AccessibilityDelegateBridge extends View.AccessibilityDelegate {

  /**
   * Receives every callback. The bridge adds no behaviour of its own, so the compat object's
   * methods, including any overrides, decide what happens.
   */
  private final AccessibilityDelegateCompat compat;

  AccessibilityDelegateBridge(AccessibilityDelegateCompat compat) {
    this.compat = compat;
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
    return this.compat.dispatchPopulateEvent(host, event);
  }

  @Override
  public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
    AccessibilityNodeProviderCompat provider = this.compat.getNodeProvider(host);
    // A null compat provider is passed on as null rather than unwrapped.
    return provider != null ? (AccessibilityNodeProvider) provider.getProvider() : null;
  }

  @Override
  public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {

    this.compat.initializeEvent(host, event);
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {

    // The platform info is wrapped so the compat layer works on AccessibilityNodeInfoCompat; the
    // compat default unwraps it again before calling the platform delegate.
    this.compat.initializeNodeInfo(host, AccessibilityNodeInfoCompat.wrap(info));
  }

  @Override
  public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {

    this.compat.populateEvent(host, event);
  }

  @Override
  public boolean onRequestSendAccessibilityEvent(
      ViewGroup host, View child, AccessibilityEvent event) {

    return this.compat.requestSendEvent(host, child, event);
  }

  @Override
  public boolean performAccessibilityAction(View host, int action, Bundle args) {

    return this.compat.performAction(host, action, args);
  }

  @Override
  public void sendAccessibilityEvent(View host, int eventType) {

    this.compat.sendEvent(host, eventType);
  }

  @Override
  public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {

    this.compat.sendEventUnchecked(host, event);
  }
}
