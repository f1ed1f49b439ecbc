package app.ui2;

import android.app.Activity;

import domain.DienstSchedule;
import loader.LoaderCallback;
import R.Outcome;

/**
 * Adapts load events to the list fragment's refresh layout and list.
 */
class DienstLoaderCallback extends LoaderCallback<DienstSchedule> {
    final DienstListFragment owner;

    DienstLoaderCallback(DienstListFragment owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onLoadStarted() {
        // Passes whether the list already has items.
        owner.refreshLayout.q(owner.dienstList.hasItems());
    }

    @Override
    public void onLoadError(Outcome error) {
        // On error, false is passed and the list content is shown, even if that list is empty.
        owner.refreshLayout.q(false);
        owner.dienstList.setContentShown(true);
    }
}
