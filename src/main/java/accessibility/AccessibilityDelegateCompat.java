/*
 * Supplies default accessibility behaviour for a view by passing each call to one shared plain
 * platform View.AccessibilityDelegate. It also holds a bridge that routes platform callbacks back
 * into this object. Because the bridge calls these public methods, overriding one in a subclass
 * changes what the platform sees for that callback, while methods left alone keep the platform
 * default.
 */
package accessibility;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

public class AccessibilityDelegateCompat {

  /**
   * Static, so every instance shares one default delegate instead of creating its own.
   */
  private static final View.AccessibilityDelegate DEFAULT_DELEGATE =
      new View.AccessibilityDelegate();
  /**
   * Built during field initialisation with this object, so the bridge and the compat object refer
   * to each other from construction on.
   */
  private final View.AccessibilityDelegate bridge = new AccessibilityDelegateBridge(this);

  public boolean dispatchPopulateEvent(View host, AccessibilityEvent event) {
    return DEFAULT_DELEGATE.dispatchPopulateAccessibilityEvent(host, event);
  }

  public AccessibilityNodeProviderCompat getNodeProvider(View host) {
    // Below API 16 no provider is looked up. Both that case and a null platform provider give
    // null.
    if (Build.VERSION.SDK_INT >= 16) {
      AccessibilityNodeProvider provider =
          DEFAULT_DELEGATE.getAccessibilityNodeProvider(host);
      if (provider != null) {
        return new AccessibilityNodeProviderCompat(provider);
      }
    }
    return null;
  }

  View.AccessibilityDelegate getBridge() {
    return bridge;
  }

  public void initializeEvent(View host, AccessibilityEvent event) {
    DEFAULT_DELEGATE.onInitializeAccessibilityEvent(host, event);
  }

  public void initializeNodeInfo(View host, AccessibilityNodeInfoCompat info) {
    DEFAULT_DELEGATE.onInitializeAccessibilityNodeInfo(host, info.unwrap());
  }

  public void populateEvent(View host, AccessibilityEvent event) {
    DEFAULT_DELEGATE.onPopulateAccessibilityEvent(host, event);
  }

  public boolean requestSendEvent(ViewGroup host, View child, AccessibilityEvent event) {
    return DEFAULT_DELEGATE.onRequestSendAccessibilityEvent(host, child, event);
  }

  public boolean performAction(View host, int action, Bundle args) {
    // Below API 16 the action is not attempted and false is reported.
    if (Build.VERSION.SDK_INT >= 16) {
      return DEFAULT_DELEGATE.performAccessibilityAction(host, action, args);
    }
    return false;
  }

  public void sendEvent(View host, int eventType) {
    DEFAULT_DELEGATE.sendAccessibilityEvent(host, eventType);
  }

  public void sendEventUnchecked(View host, AccessibilityEvent event) {
    DEFAULT_DELEGATE.sendAccessibilityEventUnchecked(host, event);
  }
}
