/*
 * Declares a child's nested-scrolling controls: whether it is enabled, and stopping.
 */
package accessibility;

public interface NestedScrollingChild {


  boolean isNestedScrollingEnabled();

  void stopNestedScroll();
}
