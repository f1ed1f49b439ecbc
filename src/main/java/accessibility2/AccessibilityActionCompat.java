/*
 * Wraps Android accessibility actions so one set of constants can be used on every platform level.
 * Each instance holds either a framework AccessibilityNodeInfo.AccessibilityAction or null. The
 * static initializer builds one shared instance per action. The first group is built from numeric
 * ids through the public constructor, which needs API 21. The later group wraps framework
 * constants that exist only from API 23, 24, 26 or 28. Below the required level the wrapped object
 * stays null, so any code reading action must expect null.
 */
package accessibility2;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The only state is the final action field, so each constant keeps the object chosen when the
 * class was initialized.
 */
public class AccessibilityActionCompat {

    /**
     * Created from id 1 with no label; like every id-based constant here, it wraps nothing below
     * API 21.
     */
    public static final AccessibilityActionCompat ACTION_FOCUS;

    public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS;

    public static final AccessibilityActionCompat ACTION_SELECT;

    public static final AccessibilityActionCompat ACTION_CLEAR_SELECTION;

    public static final AccessibilityActionCompat ACTION_CLICK;

    public static final AccessibilityActionCompat ACTION_LONG_CLICK;

    public static final AccessibilityActionCompat ACTION_ACCESSIBILITY_FOCUS;

    public static final AccessibilityActionCompat ACTION_CLEAR_ACCESSIBILITY_FOCUS;

    /**
     * Id 256 with a null label; the ids from here through ACTION_SET_TEXT keep doubling, so each
     * constant occupies a distinct single bit.
     */
    public static final AccessibilityActionCompat ACTION_NEXT_AT_MOVEMENT_GRANULARITY;

    public static final AccessibilityActionCompat ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY;

    public static final AccessibilityActionCompat ACTION_NEXT_HTML_ELEMENT;

    public static final AccessibilityActionCompat ACTION_PREVIOUS_HTML_ELEMENT;

    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;

    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;

    public static final AccessibilityActionCompat ACTION_COPY;

    public static final AccessibilityActionCompat ACTION_PASTE;

    public static final AccessibilityActionCompat ACTION_CUT;

    public static final AccessibilityActionCompat ACTION_SET_SELECTION;

    public static final AccessibilityActionCompat ACTION_EXPAND;

    public static final AccessibilityActionCompat ACTION_COLLAPSE;

    public static final AccessibilityActionCompat ACTION_DISMISS;

    public static final AccessibilityActionCompat ACTION_SET_TEXT;

    /**
     * First of the constants that wrap a framework object directly instead of building one from an
     * id; it is null below API 23, as are the next six.
     */
    public static final AccessibilityActionCompat ACTION_SHOW_ON_SCREEN;

    public static final AccessibilityActionCompat ACTION_SCROLL_TO_POSITION;

    public static final AccessibilityActionCompat ACTION_SCROLL_UP;

    public static final AccessibilityActionCompat ACTION_SCROLL_LEFT;

    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;

    public static final AccessibilityActionCompat ACTION_SCROLL_RIGHT;

    public static final AccessibilityActionCompat ACTION_CONTEXT_CLICK;

    /**
     * Needs API 24, so on API 21 to 23 it is null even though the id-based constants already hold
     * objects there.
     */
    public static final AccessibilityActionCompat ACTION_SET_PROGRESS;

    public static final AccessibilityActionCompat ACTION_MOVE_WINDOW;

    /**
     * Both tooltip constants need API 28, so on API 26 or 27 ACTION_MOVE_WINDOW holds an object
     * while these two are null.
     */
    public static final AccessibilityActionCompat ACTION_SHOW_TOOLTIP;

    public static final AccessibilityActionCompat ACTION_HIDE_TOOLTIP;

    /**
     * Typed as Object rather than as the framework class. It holds an
     * AccessibilityNodeInfo.AccessibilityAction when one could be created and null otherwise; it
     * is package-private with no getter, so only code in this package can read it.
     */
    final Object action;

    /**
     * Stores whatever object it is given, including null, and does no version check; the static
     * block passes either a framework constant or null here.
     */
    AccessibilityActionCompat(Object action) {
        this.action = action;
    }

    /**
     * Builds a new framework action from an id and an optional label, for example (16, null) for
     * ACTION_CLICK; below API 21 both arguments are ignored and action is null.
     */
    public AccessibilityActionCompat(int actionId, CharSequence label) {
        Object action = null;
        // The framework AccessibilityAction class is only constructed inside this check, so
        // nothing of it is built on levels before API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            action = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        }
        this.action = action;
    }

    static {
        // The id-based constants are created first, each with a null label; their ids run 1, 2, 4,
        // 8 and onward, each twice the one before.
        ACTION_FOCUS = new AccessibilityActionCompat(1, null);
        ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(2, null);
        ACTION_SELECT = new AccessibilityActionCompat(4, null);
        ACTION_CLEAR_SELECTION = new AccessibilityActionCompat(8, null);
        ACTION_CLICK = new AccessibilityActionCompat(16, null);
        ACTION_LONG_CLICK = new AccessibilityActionCompat(32, null);
        ACTION_ACCESSIBILITY_FOCUS = new AccessibilityActionCompat(64, null);
        ACTION_CLEAR_ACCESSIBILITY_FOCUS = new AccessibilityActionCompat(128, null);
        ACTION_NEXT_AT_MOVEMENT_GRANULARITY = new AccessibilityActionCompat(256, null);
        ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY = new AccessibilityActionCompat(512, null);
        ACTION_NEXT_HTML_ELEMENT = new AccessibilityActionCompat(1024, null);
        ACTION_PREVIOUS_HTML_ELEMENT = new AccessibilityActionCompat(2048, null);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096, null);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192, null);
        ACTION_COPY = new AccessibilityActionCompat(16384, null);
        ACTION_PASTE = new AccessibilityActionCompat(32768, null);
        ACTION_CUT = new AccessibilityActionCompat(65536, null);
        ACTION_SET_SELECTION = new AccessibilityActionCompat(131072, null);
        ACTION_EXPAND = new AccessibilityActionCompat(262144, null);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288, null);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576, null);
        // 2097152 is 2 to the 21st power, the last of the 22 doubling ids that start at 1.
        ACTION_SET_TEXT = new AccessibilityActionCompat(2097152, null);
        // One local per version-dependent constant. Each local is set in exactly one branch of its
        // if/else and then copied into the matching static final field, which may be assigned only
        // once.
        AccessibilityActionCompat accessibilityActionCompat;
        AccessibilityActionCompat accessibilityActionCompat2;
        AccessibilityActionCompat accessibilityActionCompat3;
        AccessibilityActionCompat accessibilityActionCompat4;
        AccessibilityActionCompat accessibilityActionCompat5;
        AccessibilityActionCompat accessibilityActionCompat6;
        AccessibilityActionCompat accessibilityActionCompat7;
        AccessibilityActionCompat accessibilityActionCompat8;
        AccessibilityActionCompat accessibilityActionCompat9;
        AccessibilityActionCompat accessibilityActionCompat10;
        AccessibilityActionCompat accessibilityActionCompat11;
        // This pattern repeats for each constant below: wrap the framework constant when SDK_INT
        // reaches the level that defines it, otherwise wrap null, so the field is always assigned.
        if (Build.VERSION.SDK_INT >= 23) {
            accessibilityActionCompat = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN);
        } else {
            accessibilityActionCompat = new AccessibilityActionCompat(null);
        }
        ACTION_SHOW_ON_SCREEN = accessibilityActionCompat;
        if (Build.VERSION.SDK_INT >= 23) {
            accessibilityActionCompat2 = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION);
        } else {
            accessibilityActionCompat2 = new AccessibilityActionCompat(null);
        }
        ACTION_SCROLL_TO_POSITION = accessibilityActionCompat2;
        if (Build.VERSION.SDK_INT >= 23) {
            accessibilityActionCompat3 = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP);
        } else {
            accessibilityActionCompat3 = new AccessibilityActionCompat(null);
        }
        ACTION_SCROLL_UP = accessibilityActionCompat3;
        if (Build.VERSION.SDK_INT >= 23) {
            accessibilityActionCompat4 = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT);
        } else {
            accessibilityActionCompat4 = new AccessibilityActionCompat(null);
        }
        ACTION_SCROLL_LEFT = accessibilityActionCompat4;
        if (Build.VERSION.SDK_INT >= 23) {
            accessibilityActionCompat5 = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN);
        } else {
            accessibilityActionCompat5 = new AccessibilityActionCompat(null);
        }
        ACTION_SCROLL_DOWN = accessibilityActionCompat5;
        if (Build.VERSION.SDK_INT >= 23) {
            accessibilityActionCompat6 = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT);
        } else {
            accessibilityActionCompat6 = new AccessibilityActionCompat(null);
        }
        ACTION_SCROLL_RIGHT = accessibilityActionCompat6;
        if (Build.VERSION.SDK_INT >= 23) {
            accessibilityActionCompat7 = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK);
        } else {
            accessibilityActionCompat7 = new AccessibilityActionCompat(null);
        }
        ACTION_CONTEXT_CLICK = accessibilityActionCompat7;
        // The threshold rises from here: 24 for SET_PROGRESS, 26 for MOVE_WINDOW and 28 for the
        // two tooltip actions.
        if (Build.VERSION.SDK_INT >= 24) {
            accessibilityActionCompat8 = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS);
        } else {
            accessibilityActionCompat8 = new AccessibilityActionCompat(null);
        }
        ACTION_SET_PROGRESS = accessibilityActionCompat8;
        if (Build.VERSION.SDK_INT >= 26) {
            accessibilityActionCompat9 = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW);
        } else {
            accessibilityActionCompat9 = new AccessibilityActionCompat(null);
        }
        ACTION_MOVE_WINDOW = accessibilityActionCompat9;
        if (Build.VERSION.SDK_INT >= 28) {
            accessibilityActionCompat10 = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP);
        } else {
            accessibilityActionCompat10 = new AccessibilityActionCompat(null);
        }
        ACTION_SHOW_TOOLTIP = accessibilityActionCompat10;
        if (Build.VERSION.SDK_INT >= 28) {
            accessibilityActionCompat11 = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP);
        } else {
            accessibilityActionCompat11 = new AccessibilityActionCompat(null);
        }
        ACTION_HIDE_TOOLTIP = accessibilityActionCompat11;
    }

}
