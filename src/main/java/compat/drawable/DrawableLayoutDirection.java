/*
 * Sets a drawable's layout direction across SDK levels: the public method from M, a reflective
 * call from Jelly Bean MR1, and nothing before that. From M the drawable's own answer is returned;
 * on the reflective path true means the call went through, and false covers every failure and
 * older versions.
 */
package compat.drawable;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public final class DrawableLayoutDirection
{
    private static Method setLayoutDirectionMethod;
    private static boolean layoutDirectionLookupDone;

    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            return drawable.setLayoutDirection(layoutDirection);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            // The lookup runs once per process. A failure leaves the method null, and later calls
            // return false without retrying.
            if (!layoutDirectionLookupDone)
            {
                try
                {
                    setLayoutDirectionMethod = Drawable.class.getDeclaredMethod(
                            "setLayoutDirection", Integer.TYPE);
                    setLayoutDirectionMethod.setAccessible(true);
                } catch (NoSuchMethodException e)
                {
                    Log.i("DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", e);
                }
                layoutDirectionLookupDone = true;
            }

            if (setLayoutDirectionMethod != null)
            {
                try
                {
                    setLayoutDirectionMethod.invoke(drawable, layoutDirection);
                    return true;
                } catch (Exception e)
                {
                    Log.i("DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", e);
                    // After one failed invocation the method is dropped, so every later call
                    // returns false without reflection.
                    setLayoutDirectionMethod = null;
                }
            }
        }
        return false;
    }
}
