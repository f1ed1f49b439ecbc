/*
 * Ties a fragment's lifecycle to the shared upcoming source. The observable is fetched and this
 * fragment added as its validator in onCreate, attached in onStart, detached in onStop and cleared
 * in onDestroy. A LoaderTask is started on every onResume and on refresh, and it is cancelled in
 * onDestroyView.
 */
package app.ui2;

import android.os.Bundle;

import app.binding.AttachedChild;
import app.task.ActivityTask;
import app.task.LoaderTask;
import model.DienstAccessBase;
import listeners.ChangeListener;
import screens.SelectionFragment;

/**
 * Fragment that loads the current session and listens for changes to it.
 */
public abstract class BaseLoaderFragment extends SelectionFragment implements ChangeListener<DienstAccessBase> {

    private AttachedChild<DienstAccessBase> sessionRef;
    private LoaderTask<DienstAccessBase> loader;

    /**
     * At most one loader runs, since the previous one is cancelled first; its callback comes from
     * createCallback.
     */
    private void startLoader() {
        if (loader != null) loader.cancelTask();
        loader = new LoaderTask<DienstAccessBase>(getActivity(), getAppComponent().getUpcomingSource());
        loader.setCallback(createCallback());
        loader.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loader != null) loader.cancelTask();
    }

    @Override
    public void refresh() {
        // The shared source is marked stale first, so the new loader loads again.
        getAppComponent().getUpcomingSource().reset();
        startLoader();
    }

    /**
     * The default is a plain ActivityTask with no overrides; subclasses return their own to react
     * to load results.
     */
    protected ActivityTask<DienstAccessBase> createCallback() {
        return new ActivityTask<DienstAccessBase>(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionRef = getAppComponent().getUpcomingSource().getObservable();
        sessionRef.addValidator(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sessionRef.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        startLoader();
    }

    @Override
    public void onStart() {
        super.onStart();
        sessionRef.attach(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        sessionRef.detach();
    }
}
