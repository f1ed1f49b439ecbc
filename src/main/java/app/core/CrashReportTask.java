/*
 * AsyncTask that tries to report a crash to the session's event sink and then passes the crash on
 * to the previous default handler.
 */
package app.core;

import android.os.AsyncTask;

import app.util.Utils;

class CrashReportTask extends AsyncTask<Void, Void, Void> {

    final CrashHandler errorHandler;
    final Throwable exception;
    final Thread thread;

    CrashReportTask(CrashHandler errorHandler, Throwable exception, Thread thread) {
        this.errorHandler = errorHandler;
        this.exception = exception;
        this.thread = thread;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Reports only when the network is connected and the build type is not "debug". Any
            // failure while reporting, including building the session, is printed and swallowed,
            // so the chained handler below still runs.
            if (Utils.isNetworkConnected(errorHandler.application) && !errorHandler.application.getBuildType().equals("debug")) {
                errorHandler.application.getSession().getEventSink().sendError(exception);
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        errorHandler.defaultHandler.uncaughtException(thread, exception);
        return null;
    }
}
