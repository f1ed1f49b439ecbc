/*
 * Shows leave requests in a child ReservationFragment, with pull-to-refresh and an options menu
 * for new requests. The lifecycle order carries the state. onCreate takes the request source's
 * observable, and onCreateView creates swipeRefresh and the child list. onStart attaches, onResume
 * starts a load, onStop detaches, and onDestroy cancels the load and clears the observable.
 */
package app.leave;

import app.ui.ReservationFragment;
import app.ui.ScrollTopListener;

import app.util.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.MainShiftActivity;
import com.ag5.android.shift.activity.aanvraag.verlof.VerlofAanvraagActivity;

import listeners.ChangeListener;

import app.task.LoaderTask;

import model.AanvraagAccessBase;
import model.SettingsAccessBase;

import screens.SelectionFragment;

import app.binding.AttachedChild;

/**
 * Loading runs through a LoaderTask, while the items come from the leaves data source via onChanged
 * into a child ReservationFragment.
 */
public class LeaveListFragment extends SelectionFragment implements SwipeRefreshLayout.OnRefreshListener, ChangeListener {

    SwipeRefreshLayout swipeRefresh;
    ReservationFragment listFragment;
    private AttachedChild<AanvraagAccessBase> dataSource;
    private LoaderTask<AanvraagAccessBase> loaderHelper;

    @Override
    public void refresh() {
        // The source is reset before the new loader starts, so the task runs against the reset
        // source.
        getAppComponent().getRequestSource().reset();
        initLoader();
    }

    /**
     * Cancels any running task before replacing it, so at most one task held by this fragment runs
     * at a time.
     */
    private void initLoader() {
        if (loaderHelper != null)
            loaderHelper.cancelTask();
        loaderHelper = new LoaderTask<>(getActivity(), getAppComponent().getRequestSource());
        loaderHelper.setCallback(new LeaveListLoaderCallbacks(this, getActivity()));
        loaderHelper.start();
    }

    @Override
    public void onSelectionChanged(SettingsAccessBase old, SettingsAccessBase sel) {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        AanvraagAccessBase data = (AanvraagAccessBase) newValue;
        // A null value empties the list. Otherwise the requests of the new value replace the items
        // shown.
        if (data == null) {
            listFragment.setItems(null);
        }
        else {
            listFragment.setItems(data.getAanvragen());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataSource = getAppComponent().getRequestSource().getObservable();
        // Registers this fragment as the ChangeListener that receives onChanged. The observable is
        // kept in a field because onStart, onStop and onDestroy all use it.
        dataSource.addValidator(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.verlof_list, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_absence_list, container, false);

        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipeLayout);
        Utils.setSwipeColors(swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);

        // The child list goes into the R.id.map container of the inflated layout. It must exist
        // before onStart, which sets its scroll listener.
        listFragment = new ReservationFragment(0);
        FragmentTransaction trInt = getChildFragmentManager().beginTransaction();
        trInt.replace(R.id.map, listFragment);
        trInt.commit();

        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground starts a new load and cancels the previous one.
        initLoader();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The attach here is paired with the detach in onStop. Keep the two matched.
        dataSource.attach(true);
        listFragment.setOnScrollListener(new ScrollTopListener(swipeRefresh));
    }

    @Override
    public void onStop() {
        super.onStop();
        dataSource.detach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_new_verlof:
                Intent intent = new Intent(getActivity(), VerlofAanvraagActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_new_reset_default_verlof:
                // The remaining-minutes count from the request source seeds the duration dialog.
                Integer def = getAppComponent().getRequestSource().getMinutesLeft();
                Utils.showDurationDialog(getActivity(), def);
                return true;
        }
        // Items not handled here return false, so other handlers still get them.
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The new-request item shows only when the drawer is closed and the settings allow leave
        // requests. The cast requires the host to be a MainShiftActivity. onSelectionChanged
        // invalidates the menu so this check runs again.
        boolean show = !((MainShiftActivity) getActivity()).isDrawerOpen() && getAppComponent().getSettingsSource().mayRequestLeave();
        menu.findItem(R.id.action_new_verlof).setVisible(show);
    }

    @Override
    public void onDestroy() {
        // A load started in onResume may still be running here, so it is cancelled before the
        // observable is cleared.
        if (loaderHelper != null)
            loaderHelper.cancelTask();
        dataSource.clear();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Every swipe triggers a full reset and reload.
        refresh();
    }
}
