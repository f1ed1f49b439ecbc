/*
 * Drives a LoaderHolder's cache entry through a ResultTask: the background step fetches only while
 * the holder reports loading. Each progress update and the final result also push the holder's
 * current value to its observers.
 */
package app.task;

import android.content.Context;

import data.node.Node;
import R.Outcome;

/**
 * ResultTask that pushes the result to a LoaderHolder object.
 * @param <B> node type held by the holder
 */
public class LoaderTask<B extends Node> extends ResultTask<Void, B> {

    protected final LoaderHolder<B> holder;
   
    public LoaderTask(Context context, LoaderHolder<B> holder) {
        super(context);
        this.holder = holder;
    }
    
    @Override
    protected B loadFromCache(Void... params) {
        return holder.loader.restoreFromCache() ? holder.getValue() : null;
    }
    
    @Override
    protected B loadInBackground(Void... params) throws NetworkUnavailableException {
        if (holder.isLoading()) {
            checkNetwork();
            holder.loader.get();
        }
        return holder.getValue();
    }
    
    @Override
    protected void onProgress(B result) {
        holder.refresh();
        super.onProgress(result);
    }
    
	@Override
    protected void onPostExecute(Outcome<B> result) {
        holder.refresh();
		super.onPostExecute(result);
	}
    
    /**
     * Pushes the cached value at once, then runs the task only when a load is still due; otherwise
     * observers keep what was pushed.
     */
    public void start() {
        holder.refresh();
        if (holder.isLoading()) {
            execute();
        }
    }

}
