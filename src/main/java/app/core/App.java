/*
 * Application base class that owns two lazily created objects: settings backed by shared
 * preferences, and a session built by AppServiceFactory for the current run mode. Subclasses
 * supply the config, serializer, build type and start screen, plus a hook that runs after the
 * session is first built. onCreate registers the config's descriptors when a config exists. It
 * then installs a CrashHandler that wraps whatever default uncaught-exception handler was already
 * set.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.hash.DescriptorRegistry;
import app.session.Environment;
import app.session.SessionContext;
import data.node.TypeInfo;
import json.codec.Serializer;

import java.util.UUID;

public abstract class App extends Application {

    public static final int DEFAULT_FLAGS = 0;

    private SessionContext session;
    private AppSettings settings;

    public String getInstallationId() {
        SharedPreferences prefs = getSettings().getPreferences();
        // The ID is a random UUID created on first use and committed synchronously, so later calls
        // and later launches return the same value.
        if (!prefs.contains("application.deviceId")) {
            prefs.edit().putString("application.deviceId", UUID.randomUUID().toString()).commit();
        }
        return prefs.getString("application.deviceId", null);
    }

    public SessionContext getSession() {
        if (session == null) {
            Environment environment = getRunMode();
            // Built lazily once. onSessionCreated fires here and after each log-in.
            session = new AppServiceFactory(this, environment).build();
            onSessionCreated();
        }
        return session;
    }

    public abstract void onSessionCreated();

    /**
     * Stores the new run mode in settings, then immediately replaces the current session with one
     * built for that mode.
     */
    public void setRunMode(Environment environment) {
        getSettings().setRunMode(environment);
        session = new AppServiceFactory(this, environment).build();
    }

    protected abstract void openStartScreen(Context context);

    public final void restartApp(Context context, boolean partialInvalidate) {
        // With partialInvalidate the current client is invalidated before the start screen opens;
        // getSession builds a session first if none exists yet.
        if(partialInvalidate) {
            getSession().getClient().invalidate();
        }
        openStartScreen(context);
    }

    public AppSettings getSettings() {
        if (settings == null) {
            settings = new AppSettings(this);
        }
        return settings;
    }

    public abstract String getBuildType();
    public abstract TypeInfo getConfig();
    public Environment getRunMode() {
        return getSettings().getRunMode();
    }
    public abstract Serializer getSerializer();

    @Override
    public void onCreate() {
        super.onCreate();
        TypeInfo config = getConfig();
        if (config != null) {
            DescriptorRegistry.registerAll(config);
        }
        // The previous handler is kept so CrashHandler can pass the crash on to it after
        // reporting.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, defaultHandler));
    }
}
