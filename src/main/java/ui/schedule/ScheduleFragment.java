/*
 * Shows a pull-to-refresh list of SterkteDeelname entries for one location and time range. Range
 * and location uid travel in a Bundle under three keys, written by newInstance and
 * onSaveInstanceState and read back in onCreate. onStart runs a load, and a swipe runs one after
 * marking the entry stale; each asks the SterkteDeelname cache for an entry sourced from the
 * location and range, and a CachedLoadTask reports to a ScheduleLoadCallback that fills the child
 * PhoneListFragment. A settings subscription made in onCreate decides through onChanged whether
 * phone numbers show.
 */
package ui.schedule;

import app.binding.AttachedChild;
import app.ui.PhoneListFragment;
import app.ui.PhoneListListener;
import app.ui.ScrollTopListener;
import app.util.Utils;
import app.value.QuarinixDeelnamesQueryValue;
import cache2.CacheEntry;
import model.SettingsAccessBase;
import model.SterkteDeelnameAccessBase;
import listeners.ChangeListener;
import screens.BaseFragment;
import timeformat.TimeInterval;

import app.task.CachedLoadTask;

import com.ag5.android.shift.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ScheduleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PhoneListListener, ChangeListener
{
    public static final String ARG_END_TIME = "sterktestop";
    public static final String ARG_LOCATION_UID = "sterktelocation";
    public static final String ARG_START_TIME = "sterktestart";

    /**
     * Package-private so ScheduleLoadCallback can update the spinner and the list directly.
     */
    SwipeRefreshLayout swipeRefresh;
    PhoneListFragment shiftList;

    private TimeInterval range;
    private String locationUid;
    private AttachedChild<SettingsAccessBase> subscription;

    @Override
    public void onRefresh() {
        this.fetchShifts(true);
    }

    /**
     * With null settings phone numbers are hidden; they show only when isMagTelefoonNummersZien is
     * true.
     */
    @Override
    public void onChanged(final Object oldVal, final Object newVal) {
        final SettingsAccessBase rslt = (SettingsAccessBase)newVal;
        this.shiftList.setShowPhone(rslt != null && rslt.isMagTelefoonNummersZien());
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so a bundle lacking the time keys gives an
     * interval from 0 to 0 rather than an error.
     */
    private void readArguments(final Bundle args) {
        this.range = new TimeInterval(args.getLong(ARG_START_TIME), args.getLong(ARG_END_TIME));
        this.locationUid = args.getString(ARG_LOCATION_UID);
    }

    /**
     * onCreate throws IllegalArgumentException when neither saved state nor arguments exist, so
     * create the fragment through this method.
     */
    public static ScheduleFragment newInstance(final TimeInterval range, final String locationUid) {
        final ScheduleFragment fragment = new ScheduleFragment();
        final Bundle args = new Bundle();
        putArguments(args, range, locationUid);
        fragment.setArguments(args);
        return fragment;
    }

    private static void putArguments(final Bundle args, final TimeInterval range, final String locationUid) {
        args.putLong(ARG_START_TIME, range.getStartMillis());
        args.putLong(ARG_END_TIME, range.getEndMillis());
        args.putString(ARG_LOCATION_UID, locationUid);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred; onSaveInstanceState writes the same three keys into it, so either bundle parses
        // the same way.
        Bundle args = savedInstanceState;
        if (args == null) {
            args = this.getArguments();
            if (args == null) {
                throw new IllegalArgumentException();
            }
        }
        // The subscription made here is attached in onStart, detached in onStop and cleared in onDestroy.
        this.readArguments(args);
        (this.subscription = this.getAppComponent().getSettingsSource().getObservable()).addValidator(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Creates a new child list each time the view is created and swaps it into R.id.list;
        // commit is asynchronous, so the child is not yet attached when this returns.
        final View root = inflater.inflate(R.layout.fragment_list_refresh, container, false);
        this.swipeRefresh = (SwipeRefreshLayout)root.findViewById(R.id.list_refresh);
        Utils.setSwipeColors(this.swipeRefresh);
        this.swipeRefresh.setOnRefreshListener(this);
        (this.shiftList = new PhoneListFragment()).setListener(this);
        final FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.list, this.shiftList);
        transaction.commit();
        return root;
    }

    @Override
    public void onDestroy() {
        // Cancels by the range, the key that fetchShifts binds each load under.
        this.subscription.clear();
        this.getDisposables().cancelTask(this.range);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        putArguments(outState, this.range, this.locationUid);
    }

    /**
     * Empties the list before loading, so items from an earlier start don't linger, and loads
     * without marking the entry stale.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.subscription.attach(true);
        this.shiftList.setItems(null);
        this.shiftList.setOnScrollListener(new ScrollTopListener(this.swipeRefresh));
        this.fetchShifts(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with attach in onStart, so the subscription is attached only between start and
        // stop.
        this.subscription.detach();
    }

    /**
     * fromNetwork only decides whether the entry is marked stale before the task runs; a swipe
     * passes true, onStart passes false.
     */
    private void fetchShifts(final boolean fromNetwork) {
        // withSource replaces the null-argument template query from DataSourceFactory with this
        // fragment's location and range.
        final CacheEntry<SterkteDeelnameAccessBase> cache = this.getAppComponent().getSterkteDeelnameCache().withSource(new QuarinixDeelnamesQueryValue(this.locationUid, this.range.getStart(), this.range.getEnd()));
        if (fromNetwork) {
            cache.markStale();
        }
        final CachedLoadTask<SterkteDeelnameAccessBase> loader = new CachedLoadTask<SterkteDeelnameAccessBase>(this.getActivity(), cache);
        loader.setCallback(new ScheduleLoadCallback(this, this.getActivity()));
        // Binding under the range lets onDestroy cancel this load when the fragment goes away.
        loader.attach(this.getDisposables(), this.range);
        // Passes an empty Void array because the task takes no parameters.
        loader.execute(new Void[0]);
    }
}
