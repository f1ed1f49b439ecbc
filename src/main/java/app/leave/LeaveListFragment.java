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

import loading.LoadTask;

import model.LeaveData;
import model.Selection;

import progress.ProgressCallback;

import screens.SelectionFragment;

import source.DataSource;

/**
 * Loading runs through a LoadTask, while the items come from the leaves data source via onChanged
 * into a child ReservationFragment.
 */
public class LeaveListFragment extends SelectionFragment implements ProgressCallback, ChangeListener {

    SwipeRefreshLayout swipeRefresh;
    ReservationFragment listFragment;
    private DataSource<LeaveData> dataSource;
    private LoadTask<LeaveData> loaderHelper;

    @Override
    public void refresh() {
        // The reset happens before the new task starts, so the load begins from the reset state.
        getAppComponent().leaves().reset();
        initLoader();
    }

    private void initLoader() {
        // Only one load runs at a time: any earlier task is cancelled before a new one replaces
        // it.
        if (loaderHelper != null)
            loaderHelper.cancel();
        loaderHelper = new LoadTask<>(n(), getAppComponent().leaves());
        loaderHelper.addCallbacks(new LeaveListLoaderCallbacks(this, n()));
        loaderHelper.start();
    }

    @Override
    public void onSelectionChanged(Selection old, Selection sel) {
        n().invalidateOptionsMenu();
    }

    @Override
    public void onChanged(Object changeSource, Object sel) {
        LeaveData data = (LeaveData) sel;
        // A null payload is passed on as null items instead of being dereferenced.
        if (data == null) {
            listFragment.setItems(null);
        }
        else {
            listFragment.setItems(data.getItems());
        }
    }

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);

        dataSource = getAppComponent().leaves().getDataSource();
        dataSource.addListener(this);
    }

    @Override
    public void P(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.verlof_list, menu);
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_absence_list, container, false);

        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipeLayout);
        Utils.setSwipeColors(swipeRefresh);
        swipeRefresh.p(this);

        listFragment = new ReservationFragment(0);
        FragmentTransaction trInt = r().a();
        trInt.b(R.id.map, listFragment);
        trInt.d();

        n0(true);
        return view;
    }

    @Override
    public void Y() {
        super.Y();
        initLoader();
    }

    @Override
    public void a0() {
        super.a0();
        // The attach here is paired with the detach in b0. Keep the two matched.
        dataSource.attach(true);
        listFragment.setScrollListener(new ScrollTopListener(swipeRefresh));
    }

    @Override
    public void b0() {
        super.b0();
        dataSource.detach();
    }

    @Override
    public boolean V(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_new_verlof:
                Intent intent = new Intent(n(), VerlofAanvraagActivity.class);
                x0(intent);
                return true;
            case R.id.action_new_reset_default_verlof:
                // The default may be null and is passed on unchanged.
                Integer def = getAppComponent().leaves().getDefaultDuration();
                Utils.showDurationDialog(n(), def);
                return true;
        }
        return false;
    }

    @Override
    public void X(Menu menu) {
        // The new-leave action is hidden while the drawer is open or leave requests are not
        // permitted. onSelectionChanged invalidates the menu so this is checked again. The cast
        // requires the host to be a MainShiftActivity.
        boolean show = !((MainShiftActivity) n()).isDrawerOpen() && getAppComponent().permissions().canRequestLeave();
        menu.findItem(R.id.action_new_verlof).setVisible(show);
    }

    @Override
    public void R() {
        // Any running load is cancelled before the data source is cleared.
        if (loaderHelper != null)
            loaderHelper.cancel();
        dataSource.clear();
        super.R();
    }

    @Override
    public void onStep() {
        // Every progress step triggers a full reset and reload.
        refresh();
    }
}
