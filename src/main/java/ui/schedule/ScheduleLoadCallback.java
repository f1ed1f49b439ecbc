/*
 * Relays a CachedLoadTask's events to a ScheduleFragment: progress and success replace the list
 * items, an error empties the list, and the refresh spinner tracks whether items are shown until
 * onFinish switches it off.
 */
package ui.schedule;

import android.app.Activity;

import app.task.ActivityTask;
import model.SterkteDeelnameAccessBase;

import java.util.Collections;

class ScheduleLoadCallback extends ActivityTask {
    final ScheduleFragment fragment;

    @Override
    public void onSuccess(final Object o) {
        final SterkteDeelnameAccessBase result = (SterkteDeelnameAccessBase) o;
        this.fragment.shiftList.setItems(result.getDeelnames());
        // Keeps the spinner on only while the list has items; onFinish clears it regardless.
        this.fragment.swipeRefresh.setRefreshing(this.fragment.shiftList.hasItems());
    }

    @Override
    public void onStart() {
        this.fragment.swipeRefresh.setRefreshing(this.fragment.shiftList.hasItems());
    }

    @Override
    public void onFinish() {
        this.fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onProgress(final Object o) {
        final SterkteDeelnameAccessBase result = (SterkteDeelnameAccessBase) o;
        this.fragment.shiftList.setItems(result.getDeelnames());
    }

    @Override
    public boolean handleError(final Exception e) {
        // Clears the list so old entries don't stay after a failed load, then leaves the return
        // value to ActivityTask.
        this.fragment.shiftList.setItems(Collections.emptyList());
        return super.handleError(e);
    }

    ScheduleLoadCallback(final ScheduleFragment fragment, final Activity activity) {
        super(activity);
        this.fragment = fragment;
    }
}
