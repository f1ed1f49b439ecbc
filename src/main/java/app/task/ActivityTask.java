package app.task;

import android.app.Activity;
import android.content.Context;

import app.core.App;
import app.error.AppErrorHandler;
import app.error.ErrorHandler;

/**
 * TaskCallback bound to an activity and its application object.
 * 
 * @param <Result> type of the task result
 */
public class ActivityTask<Result> extends TaskCallback<Result> {

    protected final App application;
    protected final Context context;

    public ActivityTask(Activity activity) {
        // The activity's application must be an App subclass, or construction throws
        // ClassCastException.
        App application = (App)activity.getApplication();
        this.context = activity;
        this.application = application;
    }
    
    @Override
    protected ErrorHandler getErrorHandler() {
        // A new handler is built for each error, bound to the activity and its application.
        return new AppErrorHandler(context, application);
    }
    
    protected void reload() {
        application.restartApp(context, false);
    }

}
