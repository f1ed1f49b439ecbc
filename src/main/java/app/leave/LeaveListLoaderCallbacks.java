/*
 * Drives the owner's refresh spinner from a load. At start it spins only if the list already has
 * items. On any outcome it stops and shows the list content.
 */
package app.leave;

import android.app.Activity;

import app.task.ActivityTask;

import model.AanvraagAccessBase;

import R.Outcome;

class LeaveListLoaderCallbacks extends ActivityTask<AanvraagAccessBase> {
    final LeaveListFragment owner;
    LeaveListLoaderCallbacks(LeaveListFragment owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.swipeRefresh.setRefreshing(owner.listFragment.hasItems());
    }

    @Override
    public void onResult(Outcome<AanvraagAccessBase> result) {
        owner.swipeRefresh.setRefreshing(false);
        owner.listFragment.setContentShown(true);
    }
}
