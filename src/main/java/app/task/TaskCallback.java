/*
 * Default no-op hooks that ResultTask calls on the UI thread. handleError asks getErrorHandler,
 * which throws NullPointerException unless a subclass overrides it.
 */
package app.task;

import app.error.ErrorHandler;
import R.Outcome;

public class TaskCallback<Result> {
    public void onStart() {
    	
    }
    
    public void onFinish() {
    	
    }
    
    public boolean handleError(Exception error) {
        return getErrorHandler().handle(error);
    }

    protected ErrorHandler getErrorHandler() {
    	throw null;
    }

    public void onSuccess(Result data) {
    	
    }
    
    public void onProgress(Result data) {
    	
    }
    
    public void onResult(Outcome<Result> result) {
    		
    }
}
