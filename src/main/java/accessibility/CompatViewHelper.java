/*
 * Static helpers that pick a platform path by SDK level for key dispatch, nested scrolling and
 * layout-inflater factories. Below P, key events go through a manual chain in
 * dispatchKeyEventForActivity that ends in dispatchUnhandledKeyEvent. From P on, the first of
 * these returns false and the second defers to the activity's superDispatchKeyEvent. The
 * nested-scroll helpers prefer the AndroidX parent interfaces, then the Lollipop ViewParent
 * methods, and log AbstractMethodError from parents that lack them. Reflective lookups of an
 * action-bar method and the inflater's private factory field run once per process and are cached
 * in static fields, including a failed result.
 */
package accessibility;

import app.lifecycle.LifecycleActivity;
import app.resources.ViewIds;
import json.codec.StringUtils;

import androidx.core.view.KeyEventDispatcher;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParent2;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CompatViewHelper
{
    /**
     * Set once the lookup has run, whether or not it found the method, so a missing onMenuKeyEvent
     * is not searched for again; onMenuKeyEventMethod stays null in that case.
     */
    private static boolean onMenuKeyEventLookedUp = false;
    private static Method onMenuKeyEventMethod = null;
    /**
     * Same one-time lookup rule for the inflater's private mFactory2 field; factory2Field stays
     * null when it was not found.
     */
    private static boolean factory2FieldLookedUp = false;
    private static Field factory2Field = null;

    public static boolean dispatchUnhandledKeyEvent(View v, KeyEvent event)
    {
        // From P on this helper does nothing and reports the event as not handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            return false;
        }
        else
        {
            UnhandledKeyEventManager unhandledKeyEventManager;
            int tag;
            {
                // One UnhandledKeyEventManager is kept per view as a tag under this id. The first
                // call creates and stores it, and later calls reuse it.
                tag = ViewIds.tag_unhandled_key_event_manager;
                unhandledKeyEventManager = (UnhandledKeyEventManager) v.getTag(tag);
                if (unhandledKeyEventManager == null)
                {
                    unhandledKeyEventManager = new UnhandledKeyEventManager();
                    v.setTag(tag, unhandledKeyEventManager);
                }
            }
            return unhandledKeyEventManager.dispatch(event);
        }
    }

    public static boolean dispatchKeyEventForActivity(KeyEventDispatcher.Component dispatcher, View root, Window.Callback callback, KeyEvent event)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            // On P and later the dispatcher must be a LifecycleActivity, or the cast fails. The
            // manual chain below is skipped entirely.
            return ((LifecycleActivity)dispatcher).superDispatchKeyEvent(event);
        } else
        {
            boolean handled;
            // The labelled block lets a menu key handled by the action bar jump straight to the
            // return, skipping window dispatch.
            menuKey:
            {
                handled = false;
                // Below P the callback must be an Activity. onUserInteraction is called first for
                // every key event, handled or not.
                Activity activity = (Activity) callback;
                activity.onUserInteraction();
                Window win = activity.getWindow();
                if (win.hasFeature(Window.FEATURE_ACTION_BAR))
                {
                    ActionBar actionBar = activity.getActionBar();
                    // Only the menu key is offered to the action bar, and only when the window has
                    // the action-bar feature and an action bar exists.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null)
                    {
                        if (!onMenuKeyEventLookedUp)
                        {
                            try
                            {
                                // getMethod searches the public methods of the action bar's
                                // runtime class, including inherited ones.
                                onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException ignored)
                            {
                            }

                            onMenuKeyEventLookedUp = true;
                        }

                        if (onMenuKeyEventMethod != null)
                        {
                            try
                            {
                                // A reflective call that throws is ignored, and the key falls
                                // through to window dispatch just as it does on a false result.
                                if ((Boolean) onMenuKeyEventMethod.invoke(
                                        actionBar, event))
                                {
                                    handled = true;
                                }
                            } catch (IllegalAccessException ignored)
                            {
                            } catch (InvocationTargetException ignored)
                            {
                            }
                        }

                        if (handled)
                        {
                            break menuKey;
                        }
                    }
                }

                // Fallbacks run in order: the window's view hierarchy, then the unhandled-key
                // helper on the decor view, then KeyEvent.dispatch back to the activity's own key
                // callbacks. Each step runs only if the one before did not handle the event.
                if (win.superDispatchKeyEvent(event))
                {
                    handled = true;
                } else
                {
                    View decor = win.getDecorView();
                    if (dispatchUnhandledKeyEvent(decor, event))
                    {
                        handled = true;
                    } else
                    {
                        // The decor view's dispatcher state lets KeyEvent.dispatch track long
                        // presses and down/up pairs.
                        KeyEvent.DispatcherState state = null;
                        if (decor != null)
                        {
                            state = decor.getKeyDispatcherState();
                        }
                        handled = event.dispatch(activity, state, activity);
                    }
                }
            }
            return handled;
        }
    }

    /**
     * Writes the LayoutInflater's private mFactory2 field directly through reflection, bypassing
     * setFactory2. Failures to find or write the field are logged and otherwise ignored, leaving
     * the inflater unchanged.
     */
    private static void forceSetFactory2(LayoutInflater inflater, LayoutInflater.Factory2 factory2)
    {
        if (!factory2FieldLookedUp)
        {
            try
            {
                factory2Field = LayoutInflater.class.getDeclaredField("mFactory2");
                // setAccessible is needed because the field is private. It is applied once, when
                // the field is first found.
                factory2Field.setAccessible(true);
            } catch (NoSuchFieldException fieldError)
            {
                Log.e("LayoutInflaterCompatHC", StringUtils.newBuilder("forceSetFactory2 Could not find field 'mFactory2' on class ").append(LayoutInflater.class.getName()).append("; inflation may have unexpected results.").toString(), fieldError);
            }

            factory2FieldLookedUp = true;
        }

        if (factory2Field != null)
        {
            try
            {
                // The cached Field applies to any LayoutInflater instance, since it was taken from
                // the LayoutInflater class itself.
                factory2Field.set(inflater, factory2);
            } catch (IllegalAccessException accessError)
            {
                Log.e("LayoutInflaterCompatHC", "forceSetFactory2 could not set the Factory2 on LayoutInflater " + inflater + "; inflation may have unexpected results.", accessError);
            }
        }

    }

    /**
     * Returns the parent's answer to whether it consumed the fling, or false when the parent
     * cannot take nested flings.
     */
    public static boolean dispatchNestedFling(ViewParent parent, View target, float velocityX, float velocityY, boolean consumed)
    {
        // From Lollipop ViewParent declares onNestedFling. A parent implementation lacking it
        // throws AbstractMethodError, which is logged and yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            try
            {
                return parent.onNestedFling(target, velocityX, velocityY, consumed);
            } catch (AbstractMethodError error)
            {
                Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface " + "method onNestedFling", error);
            }
        } else if (parent instanceof NestedScrollingParent)
        {
            // Below Lollipop only parents implementing the AndroidX NestedScrollingParent
            // interface receive the fling; any other parent gets false.
            return ((NestedScrollingParent) parent).onNestedFling(target, velocityX, velocityY, consumed);
        }

        return false;
    }

    /**
     * Same version split as dispatchNestedFling; a true result means the parent consumed the fling
     * before the target acted on it.
     */
    public static boolean dispatchNestedPreFling(ViewParent parent, View target, float velocityX, float velocityY)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            try
            {
                return parent.onNestedPreFling(target, velocityX, velocityY);
            } catch (AbstractMethodError error)
            {
                Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface " + "method onNestedPreFling", error);
            }
        } else if (parent instanceof NestedScrollingParent)
        {
            return ((NestedScrollingParent) parent).onNestedPreFling(target, velocityX, velocityY);
        }

        return false;
    }

    /**
     * Lets the parent take part of dx and dy before the target scrolls; the parent reports what it
     * took through the consumed array.
     */
    public static void dispatchNestedPreScroll(ViewParent parent, View target, int dx, int dy, int[] consumed, int type)
    {
        // NestedScrollingParent2 parents receive every input type. Other parents get only type 0,
        // and calls with any other type are dropped for them without a log.
        if (parent instanceof NestedScrollingParent2)
        {
            ((NestedScrollingParent2) parent).onNestedPreScroll(target, dx, dy, consumed, type);
        } else if (type == 0)
        {
            // For type 0 the Lollipop ViewParent method is preferred, then the older AndroidX
            // interface, as in the fling helpers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                try
                {
                    parent.onNestedPreScroll(target, dx, dy, consumed);
                } catch (AbstractMethodError error)
                {
                    Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface " + "method onNestedPreScroll", error);
                }
            } else if (parent instanceof NestedScrollingParent)
            {
                ((NestedScrollingParent) parent).onNestedPreScroll(target, dx, dy, consumed);
            }
        }

    }

    /**
     * Reports how far the target did and did not scroll so the parent can act on the unconsumed
     * part. Routing by interface, type and SDK level matches dispatchNestedPreScroll.
     */
    public static void dispatchNestedScroll(ViewParent parent, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type)
    {
        if (parent instanceof NestedScrollingParent2)
        {
            ((NestedScrollingParent2) parent).onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        } else if (type == 0)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                try
                {
                    parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                } catch (AbstractMethodError error)
                {
                    Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface " + "method onNestedScroll", error);
                }
            } else if (parent instanceof NestedScrollingParent)
            {
                ((NestedScrollingParent) parent).onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
            }
        }

    }

    /**
     * Tells the parent that a nested scroll started by target, inside its direct child, was
     * accepted for the given axes. It is routed like the other scroll helpers, so a non-zero type
     * reaches only NestedScrollingParent2 parents.
     */
    public static void dispatchNestedScrollAccepted(ViewParent parent, View child, View target, int axes, int type)
    {
        if (parent instanceof NestedScrollingParent2)
        {
            ((NestedScrollingParent2) parent).onNestedScrollAccepted(child, target, axes, type);
        } else if (type == 0)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                try
                {
                    parent.onNestedScrollAccepted(child, target, axes);
                } catch (AbstractMethodError error)
                {
                    Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface " + "method onNestedScrollAccepted", error);
                }
            } else if (parent instanceof NestedScrollingParent)
            {
                ((NestedScrollingParent) parent).onNestedScrollAccepted(child, target, axes);
            }
        }

    }

    /**
     * Installs the factory through setFactory2 on every version; the reflective write that follows
     * runs only below Lollipop.
     */
    public static void setLayoutFactory2(LayoutInflater inflater, LayoutInflater.Factory2 factory)
    {
        inflater.setFactory2(factory);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            // Whatever getFactory now returns is written into mFactory2 when it is a Factory2;
            // otherwise the given factory is written.
            LayoutInflater.Factory f = inflater.getFactory();
            if (f instanceof LayoutInflater.Factory2)
            {
                forceSetFactory2(inflater, (LayoutInflater.Factory2) f);
            } else
            {
                forceSetFactory2(inflater, factory);
            }
        }

    }
}
