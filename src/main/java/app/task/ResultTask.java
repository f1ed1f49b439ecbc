/*
 * Base for AsyncTask jobs that wrap their result in an Outcome and report to an optional
 * TaskCallback on the UI thread. doInBackground publishes any cached value as progress, optionally
 * sleeps, then calls loadInBackground, turning any exception into a Failure. onPostExecute routes
 * the Success or Failure to the callback, then drops the callback and leaves the TaskManager the
 * task was attached under. The context is held weakly, so checkNetwork throws
 * IllegalStateException once the context has been collected.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;

import R.Failure;
import R.Outcome;
import R.Success;
import app.util.Utils;

public abstract class ResultTask<In, R> extends AsyncTask<In, R, Outcome<R>> {
    public static final String TAG = "TASK_RESULT_TASK";
    
    private final WeakReference<Context> contextRef;

    private TaskCallback<R> callback;
    private WeakReference<TaskManager> managerRef;
    private Object key;
    private final int delayMillis;

    public ResultTask(Context context) {
    	this(context, 0);
    }
    
    public ResultTask(Context context, int delayMillis) {
    	this.contextRef = new WeakReference<>(context);
    	this.delayMillis = delayMillis;
    }
    
    public ResultTask<In, R> setCallback(TaskCallback<R> callback) {
        this.callback = callback;
        return this;
    }
    
    protected void checkNetwork() throws NetworkUnavailableException {
        Context context = contextRef.get();
        if (context == null) throw new IllegalStateException();
        if (!Utils.isNetworkConnected(context)) throw new NetworkUnavailableException();
    }
    
    public void reset() {
        this.callback = null;
        detach();
    }
    
    /**
     * Removing the key from the manager cancels this task, and its reset calls detach again; that
     * second pass finds the key already gone, so the recursion ends there.
     */
    public void detach(){
        if (managerRef != null && managerRef.get() != null) {
            managerRef.get().cancelTask(key);
            this.managerRef = null;
        }
    }

    public ResultTask<In, R> attach(TaskManager manager, Object key) {
        manager.addTask(key, this);
        this.managerRef = new WeakReference<TaskManager>(manager);
        this.key = key;
        return this;
    }
    
    @Override
	protected void onPreExecute() {
        if (callback != null) {
			callback.onStart();
		}
	}
    
    /**
     * Override this to load cached data before the background load.
     * Runs on the background thread; a non-null result is published
     * as progress.
     */
	protected R loadFromCache(In...params){
		return null;
	}

	protected abstract R loadInBackground(In...params) throws IOException;
	
	@Override
	protected Outcome<R> doInBackground(In... params) {
		try {
			// load the cached data before checking the network
			R cacheResult = loadFromCache(params);
			if (cacheResult != null) publishProgress(cacheResult);
			
			if (delayMillis > 0) {
				Thread.sleep(delayMillis);
			}
			// A cancelled task returns null here; AsyncTask then calls onCancelled instead of
			// onPostExecute.
			if (isCancelled()) return null;
			
			R result = loadInBackground(params);
			
			return new Success<R>(result);
		} catch (Exception e) {
			return new Failure<R>(e);
		}
	}
	
	protected void onProgress(R result) {
		if (callback != null) callback.onProgress(result);
	}
	
    @Override
    protected final void onProgressUpdate(@SuppressWarnings("unchecked") R... values) {
        // doInBackground publishes exactly one value per call.
        if (values.length != 1) throw new IllegalStateException();
        onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Outcome<R> result) {
    	if (callback != null) {
    		callback.onResult(result);
    		// Both branches run after onResult, so a callback sees the raw Outcome first and then
    		// the split success or error.
    		if (result.isSuccess()) {
				Success<R> success = (Success<R>)result;
				callback.onSuccess(success.getValue());
    		} else {
    			Exception e = ((Failure<R>)result).getException();
    			Log.e(TAG, "task failed", e);
    			callback.handleError(e);
    		}
			callback.onFinish();
			reset();
    	}
    	detach();
    }
    
    public void cancelTask() {
        cancel(true);
        reset();
    }
    
    @Override
    protected void onCancelled() {
    	if (callback != null) callback.onFinish();
        reset();
        detach();
    }
}
