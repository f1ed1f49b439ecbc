/*
 * Default uncaught-exception handler that hands each crash and its thread to a CrashReportTask;
 * that task then calls the wrapped previous handler.
 */
package app.core;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    final App application;
    final Thread.UncaughtExceptionHandler defaultHandler;

    CrashHandler(App application, Thread.UncaughtExceptionHandler defaultHandler) {
        this.application = application;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        new CrashReportTask(this, exception, thread).execute();
    }
}
