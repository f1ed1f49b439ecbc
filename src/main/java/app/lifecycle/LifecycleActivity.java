package app.lifecycle;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import accessibility.ActivityKeyDispatcher;
import accessibility.CompatViewHelper;

import androidx.lifecycle.f_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.q_2;

import app.state.LifecycleSource;

public class LifecycleActivity extends Activity implements h_2, ActivityKeyDispatcher {

    private k_2 lifecycleRegistry;

    public LifecycleActivity() {
        lifecycleRegistry = new k_2(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads a static field of the report fragment class; the value is not used.
        int reportFragmentField = q_2.a;
        FragmentManager fragmentManager = getFragmentManager();
        // The tag check stops a recreated activity, whose fragments the framework restores, from
        // adding a second report fragment.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction()
                    .add(new q_2(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Applies the add at once, so a later tag lookup finds the fragment rather than
            // queueing a duplicate.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public LifecycleSource a() {
        return lifecycleRegistry;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View view = getWindow().getDecorView();
        // If the helper reports the event handled on the decor view, normal activity dispatch is
        // skipped.
        if (view != null && CompatViewHelper.dispatchUnhandledKeyEvent(view, event)) {
            return true;
        }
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
     * Gives callers the platform's own dispatch, bypassing the override above.
     */
    public boolean dispatchKeyEventSuper(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Runs before super.onSaveInstanceState, so the registry receives CREATED before the
        // platform saves state.
        lifecycleRegistry.C(f_2.CREATED);
        super.onSaveInstanceState(outState);
    }

}
