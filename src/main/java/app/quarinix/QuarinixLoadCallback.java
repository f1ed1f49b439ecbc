package app.quarinix;

import android.app.Activity;
import android.view.View;

import loading.DefaultLoadCallback;
import R.Outcome;
import cache2.CacheEntry;
import model.Sterkte;

/**
 * onFinished shows whatever the cache entry holds, whatever the outcome, so a failed load still
 * shows a cached value or the empty text.
 */
class QuarinixLoadCallback extends DefaultLoadCallback {
    final QuarinixFragment owner;
    final CacheEntry valueHolder;

    QuarinixLoadCallback(QuarinixFragment owner, Activity activity, CacheEntry valueHolder) {
        super(activity);
        this.owner = owner;
        this.valueHolder = valueHolder;
    }

    @Override
    public void onLoaded(Object deelnames) {
        Sterkte value = (Sterkte) deelnames;
        owner.showQuarinix(value);
    }

    @Override
    public void onLoading() {
        owner.loadingView.setVisibility(View.VISIBLE);
        owner.emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onFinished(Outcome outcome) {
        owner.loadingView.setVisibility(View.GONE);
        Sterkte quarinix = (Sterkte) valueHolder.getValue();
        owner.showQuarinix(quarinix);
    }
}
