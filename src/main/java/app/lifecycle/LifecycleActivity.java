/*
 * Activity that acts as its own LifecycleOwner and sends key events through a shared helper. The
 * constructor builds the LifecycleRegistry that getLifecycle returns. onCreate attaches a
 * ReportFragment once so lifecycle events reach that registry. onSaveInstanceState marks the
 * registry CREATED before the platform saves state. Key and shortcut events go first to
 * CompatViewHelper.dispatchUnhandledKeyEvent; plain key events then go to
 * dispatchKeyEventForActivity, which receives this activity as the KeyEventDispatcher.Component.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import accessibility.CompatViewHelper;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {

    private LifecycleRegistry lifecycleRegistry;

    /**
     * The registry is built here rather than in onCreate, so getLifecycle already has one before
     * creation runs.
     */
    public LifecycleActivity() {
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getFragmentManager();
        // Checking the tag first stops a recreated activity, whose fragment manager restores the
        // earlier ReportFragment, from getting a second one.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction()
                    .add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the add at once rather than on a later pass, so the fragment is attached before
            // creation goes on.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View view = getWindow().getDecorView();
        if (view != null && CompatViewHelper.dispatchUnhandledKeyEvent(view, event)) {
            return true;
        }
        // This activity is passed both as the activity and as the Component, so the helper can
        // reach the platform dispatch through superDispatchKeyEvent.
        return CompatViewHelper.dispatchKeyEventForActivity(this, view, this, event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View view = getWindow().getDecorView();
        if (view != null && CompatViewHelper.dispatchUnhandledKeyEvent(view, event)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    /**
     * Calls Activity.dispatchKeyEvent and skips the override above; calling dispatchKeyEvent here
     * would re-enter that override.
     */
    public boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Marking CREATED before super saves state means observers see the owner leave the started
        // states once state is saved.
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

}
