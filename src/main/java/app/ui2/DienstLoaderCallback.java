package app.ui2;

import android.app.Activity;

import app.task.ActivityTask;
import model.DienstAccessBase;
import R.Outcome;

/**
 * Adapts load events to the list fragment's refresh layout and list.
 */
class DienstLoaderCallback extends ActivityTask<DienstAccessBase> {
    final DienstListFragment owner;

    DienstLoaderCallback(DienstListFragment owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // Passes whether the list already has items.
        owner.refreshLayout.setRefreshing(owner.dienstList.hasItems());
    }

    @Override
    public void onResult(Outcome<DienstAccessBase> result) {
        // When the load ends, false is passed and the list content is shown, even if that list is empty.
        owner.refreshLayout.setRefreshing(false);
        owner.dienstList.setContentShown(true);
    }
}
