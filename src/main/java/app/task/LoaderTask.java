package app.task;

import android.content.Context;

import data.node.Node;
import R.Outcome;

/**
 * ResultTask that pushes the result to a LoaderHolder object.
 * @param <B> node type held by the loader
 */
public class LoaderTask<B extends Node> extends ResultTask<Void, B> {

    protected final LoaderHolder<B> loader;
   
    public LoaderTask(Context context, LoaderHolder<B> loader) {
        super(context);
        this.loader = loader;
    }
    
    @Override
    protected B loadFromCache(Void... params) {
        // Publishes any value restored from cache, even one that still needs a refresh.
        return loader.loader.restoreFromCache() ? loader.getValue() : null;
    }
    
    @Override
    protected B loadInBackground(Void... params) throws NetworkUnavailableException {
        // Only an entry needing refresh triggers the network check and fetch.
        if (loader.isLoading()) {
            checkNetwork();
            loader.loader.get();
        }
        return loader.getValue();
    }
    
    @Override
    protected void onProgress(B result) {
        // The subject receives the value before the callback does.
        loader.refresh();
        super.onProgress(result);
    }
    
	@Override
    protected void onPostExecute(Outcome<B> result) {
        loader.refresh();
		super.onPostExecute(result);
	}
    
    public void start() {
        loader.refresh();
        // With nothing to refresh, start only pushes the current value.
        if (loader.isLoading()) {
            execute();
        }
    }

}
