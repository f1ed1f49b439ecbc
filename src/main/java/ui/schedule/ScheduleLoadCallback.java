package ui.schedule;

import R.Outcome;

import android.app.Activity;

import loading.LoadCallback;
import model.SterkteDeelnamesResult;

import java.util.Collections;

/**
 * Feeds shift load results into the fragment's list and drives its swipe refresh view.
 */
class ScheduleLoadCallback extends LoadCallback {
    final ScheduleFragment fragment;

    @Override
    public void onResult(final Object o) {
        final SterkteDeelnamesResult result = (SterkteDeelnamesResult) o;
        this.fragment.shiftList.setItems(result.getItems());
        this.fragment.swipeRefresh.q(this.fragment.shiftList.hasItems());
    }

    @Override
    public void onStart() {
        this.fragment.swipeRefresh.q(this.fragment.shiftList.hasItems());
    }

    @Override
    public void onFinish(final Outcome uioutcome) {
        this.fragment.swipeRefresh.q(false);
    }

    /**
     * Cached data fills the list but leaves the refresh view untouched.
     */
    @Override
    public void onCachedResult(final Object o) {
        final SterkteDeelnamesResult result = (SterkteDeelnamesResult) o;
        this.fragment.shiftList.setItems(result.getItems());
    }

    @Override
    public boolean onError(final Exception e) {
        // Empties the list so shifts from an earlier load are not left showing after a failure.
        this.fragment.shiftList.setItems(Collections.emptyList());
        return super.onError(e);
    }

    ScheduleLoadCallback(final ScheduleFragment fragment, final Activity activity) {
        super(activity);
        this.fragment = fragment;
    }
}
