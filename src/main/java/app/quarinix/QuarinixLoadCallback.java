package app.quarinix;

import android.app.Activity;
import android.view.View;

import app.task.ActivityTask;
import R.Outcome;
import cache2.CacheEntry;
import model.SterkteAccessBase;

/**
 * onResult shows whatever the cache entry holds, whatever the outcome, so a failed load still
 * shows a cached value or the empty text.
 */
class QuarinixLoadCallback extends ActivityTask {
    final QuarinixFragment owner;
    final CacheEntry valueHolder;

    QuarinixLoadCallback(QuarinixFragment owner, Activity activity, CacheEntry valueHolder) {
        super(activity);
        this.owner = owner;
        this.valueHolder = valueHolder;
    }

    @Override
    public void onSuccess(Object result) {
        SterkteAccessBase value = (SterkteAccessBase) result;
        owner.showQuarinix(value);
    }

    @Override
    public void onStart() {
        owner.loadingView.setVisibility(View.VISIBLE);
        owner.emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onResult(Outcome outcome) {
        owner.loadingView.setVisibility(View.GONE);
        SterkteAccessBase quarinix = (SterkteAccessBase) valueHolder.getValue();
        owner.showQuarinix(quarinix);
    }
}
