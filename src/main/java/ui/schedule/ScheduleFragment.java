package ui.schedule;

import app.binding.AttachedChild;
import app.ui.PhoneListFragment;
import app.ui.PhoneListListener;
import app.ui.ScrollTopListener;
import app.util.Utils;
import app.value.QuarinixDeelnamesQueryValue;
import cache2.CacheEntry;
import model.ShiftsSnapshot;
import model.SterkteDeelnamesResult;
import listeners.ChangeListener;
import progress.ProgressCallback;
import screens.BaseFragment;
import timeformat.TimeInterval;

import loading.LoadTask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.I_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Lists the shifts for one location within a time range, read from the arguments or the saved
 * state.
 */
public class ScheduleFragment extends BaseFragment implements ProgressCallback, PhoneListListener, ChangeListener
{
    /**
     * readArguments and putArguments repeat these key literals, so a change here must be made
     * there too.
     */
    public static final String ARG_END_TIME = "sterktestop";
    public static final String ARG_LOCATION_UID = "sterktelocation";
    public static final String ARG_START_TIME = "sterktestart";

    SwipeRefreshLayout swipeRefresh;
    PhoneListFragment shiftList;

    private TimeInterval range;
    private String locationUid;
    private AttachedChild<ShiftsSnapshot> subscription;

    /**
     * A forced fetch marks the cache entry stale before loading.
     */
    @Override
    public void onStep() {
        this.fetchShifts(true);
    }

    @Override
    public void onChanged(final Object oldVal, final Object newVal) {
        final ShiftsSnapshot rslt = (ShiftsSnapshot)newVal;
        this.shiftList.setShowPhone(rslt != null && rslt.isPhoneVisible());
    }

    private void readArguments(final Bundle args) {
        // Keys missing from the bundle read as 0 millis and a null location.
        this.range = new TimeInterval(args.getLong("sterktestart"), args.getLong("sterktestop"));
        this.locationUid = args.getString("sterktelocation");
    }

    public static ScheduleFragment newInstance(final TimeInterval range, final String locationUid) {
        final ScheduleFragment fragment = new ScheduleFragment();
        final Bundle args = new Bundle();
        putArguments(args, range, locationUid);
        fragment.m0(args);
        return fragment;
    }

    private static void putArguments(final Bundle args, final TimeInterval range, final String locationUid) {
        args.putLong("sterktestart", range.getStartMillis());
        args.putLong("sterktestop", range.getEndMillis());
        args.putString("sterktelocation", locationUid);
    }

    @Override
    public void O(final Bundle savedInstanceState) {
        super.O(savedInstanceState);
        // Saved state is preferred; Z writes the same three keys into it, so either bundle parses
        // the same way.
        Bundle args = savedInstanceState;
        if (args == null) {
            args = this.q();
            if (args == null) {
                // Without either bundle there is no range or location to load, so creation fails.
                throw new IllegalArgumentException();
            }
        }
        // The subscription made here is attached in a0, detached in b0 and cleared in R.
        this.readArguments(args);
        (this.subscription = this.getAppComponent().getSettingsSource().createChild()).subscribe(this);
    }

    @Override
    public View Q(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_list_refresh, container, false);
        this.swipeRefresh = (SwipeRefreshLayout)root.findViewById(R.id.list_refresh);
        Utils.setSwipeColors(this.swipeRefresh);
        this.swipeRefresh.p(this);
        (this.shiftList = new PhoneListFragment()).setListener(this);
        final I_2 transaction = this.r().a();
        transaction.b(R.id.list, this.shiftList);
        transaction.d();
        return root;
    }

    @Override
    public void R() {
        // Cancels by the range, the first element of the key that fetchShifts binds each load
        // under.
        this.subscription.clear();
        this.getDisposables().cancel(this.range);
        super.R();
    }

    @Override
    public void Z(final Bundle outState) {
        putArguments(outState, this.range, this.locationUid);
    }

    @Override
    public void a0() {
        super.a0();
        this.subscription.attach(true);
        // Clears the previous items before fetching again.
        this.shiftList.setItems(null);
        this.shiftList.setOnScrollListener(new ScrollTopListener(this.swipeRefresh));
        // A normal fetch lets the cache serve whatever it already holds.
        this.fetchShifts(false);
    }

    @Override
    public void b0() {
        super.b0();
        this.subscription.detach();
    }

    private void fetchShifts(final boolean fromNetwork) {
        // Each location and range gets its own source query on the shared shifts cache.
        final CacheEntry<SterkteDeelnamesResult> cache = this.getAppComponent().getShiftsCache().withSource(new QuarinixDeelnamesQueryValue(this.locationUid, this.range.getStart(), this.range.getEnd()));
        if (fromNetwork) {
            cache.markStale();
        }
        final LoadTask<SterkteDeelnamesResult> loader = new LoadTask<SterkteDeelnamesResult>(this.n(), cache);
        loader.setCallback(new ScheduleLoadCallback(this, this.n()));
        // Binding under the range lets R cancel this load when the fragment goes away.
        loader.bindTo(this.getDisposables(), new Object[] { this.range, "quarinix" });
        loader.execute(new Void[0]);
    }
}
