package app.ui2;

import android.os.Bundle;

import app.binding.AttachedChild;
import model.Session;
import listeners.ChangeListener;
import loading.DataLoader;
import loading.DefaultLoadCallback;
import loading.LoadCallback;
import screens.SelectionFragment;

/**
 * Fragment that loads the current session and listens for changes to it.
 */
public abstract class BaseLoaderFragment extends SelectionFragment implements ChangeListener<Session> {

    private AttachedChild<Session> sessionRef;
    private DataLoader<Session> loader;

    /**
     * Cancels any running loader before making a new one, so only one load reports to the callback
     * at a time. Runs on every resume and every refresh.
     */
    private void startLoader() {
        if (loader != null) loader.cancel();
        loader = new DataLoader<Session>(getActivity(), getAppComponent().getSessions());
        loader.setCallback(createCallback());
        loader.load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loader != null) loader.cancel();
    }

    @Override
    public void refresh() {
        // The shared sessions source is refreshed first, then a new loader is started.
        getAppComponent().getSessions().refresh();
        startLoader();
    }

    protected LoadCallback createCallback() {
        return new DefaultLoadCallback<Session>(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session reference lives from onCreate to onDestroy, and is attached only between
        // onStart and onStop.
        sessionRef = getAppComponent().getSessions().getSessionRef();
        sessionRef.setListener(this);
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
