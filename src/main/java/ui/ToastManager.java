/*
 * Shared toast helper that cancels the last toast it showed, if that toast is still reachable,
 * before showing a new one.
 */
package ui;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastManager {

    private static ToastManager INSTANCE = new ToastManager();

    /**
     * Held weakly so that the manager does not keep a shown toast from being collected; it starts
     * out empty.
     */
    private WeakReference<Toast> toastRef = new WeakReference<Toast>(null);

    public void show(Context context, String message, int length) {
        Toast toast = Toast.makeText(context, message, length);
        // The lock makes cancel, swap and show one step across threads; the toast is built before
        // the lock is taken.
        synchronized (this) {
            Toast t = toastRef.get();
            if (t != null) {
                t.cancel();
            }
            toastRef = new WeakReference<Toast>(toast);
            toast.show();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Toast t = toastRef.get();
        if (t != null) {
            t.cancel();
        }
    }

    public static ToastManager getInstance() {
        return INSTANCE;
    }


}
