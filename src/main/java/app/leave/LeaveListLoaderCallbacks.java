package app.leave;

import android.app.Activity;

import loading.LoadCallbacks;

import model.LeaveData;

import R.Outcome;

class LeaveListLoaderCallbacks extends LoadCallbacks<LeaveData> {
    final LeaveListFragment owner;
    LeaveListLoaderCallbacks(LeaveListFragment owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onLoadStarted() {
        owner.swipeRefresh.q(owner.listFragment.shouldShowRefreshing());
    }

    /**
     * The result is not read here: the list is marked loaded on any outcome, and the items reach
     * it through LeaveListFragment.onChanged.
     */
    @Override
    public void onLoadFinished(Outcome<LeaveData> result) {
        owner.swipeRefresh.q(false);
        owner.listFragment.setLoaded(true);
    }
}
