/*
 * Reads settings from two sources: private shared preferences named after the package, and the
 * manifest's meta-data. The preferences hold the run mode, username and a settings version; the
 * meta-data holds the service name, default run mode and connection timeout. Both sources are
 * loaded on first use and kept in fields. The constructor resets the run mode to the manifest
 * default whenever the stored version differs from CURRENT_VERSION.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.session.Environment;

public class AppSettings {

    private final String packageName;
    protected final Context context;
    private SharedPreferences preferences;
    private ApplicationInfo appInfo;
    private static final int CURRENT_VERSION = 201;
    private static final String VERSION_KEY = "application.settings.version";
    private static final String RUNMODE_KEY = "application.runmode";
    private static final String USERNAME_KEY = "application.username";

    public AppSettings(Context context) {
        super();
        String packageName = context.getPackageName();
        this.context = context;
        this.packageName = packageName;
        int version = getPreferences().getInt(VERSION_KEY, -1);
        // For example, a first run reads -1 and an older install might read 200; either differs
        // from 201, so 201 is written and any stored run mode is overwritten with the manifest
        // default.
        if (CURRENT_VERSION != version) {
            getPreferences().edit().putInt(VERSION_KEY, CURRENT_VERSION).commit();
            setRunMode(getDefaultRunMode());
        }
	}

    private Bundle getMetaData() {
        if (appInfo == null) {
            try {
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            }
            catch (PackageManager.NameNotFoundException e) {
                // The app's own package is looked up, so the checked exception is rethrown
                // unchecked rather than declared.
                throw new RuntimeException(e);
            }
        }
        return appInfo.metaData;
    }

   protected SharedPreferences getPreferences() {
       if (preferences == null) {
           preferences = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
       }
       return preferences;
    }

    private Environment getDefaultRunMode() {
        // This key is mandatory; a missing key fails fast instead of returning null.
        String alias = getMetaData().getString("com.ag5.common.android.service.DEFAULT_RUN_MODE");
        if (alias == null) {
            throw new RuntimeException("missing mandatory meta data: com.ag5.common.android.service.DEFAULT_RUN_MODE");
        }
        return Environment.fromAlias(alias);
    }

    public int getConnectionTimeout() {
        // Falls back to 60 * 1000 = 60000 when the manifest has no entry.
        return getMetaData().getInt("com.ag5.common.android.service.CONNECTION_TIMEOUT", (60 * 1000));
    }

    public Environment getRunMode() {
        int runtype = getPreferences().getInt(RUNMODE_KEY, -1);
        // -1 means no mode was ever stored; a stored code that Environment.fromCode does not
        // recognise (null) also falls back to the manifest default.
        if (runtype < 0) {
            return getDefaultRunMode();
        }
        Environment env = Environment.fromCode(runtype);
        return (env == null ? getDefaultRunMode() : env);
    }

    public String getServiceName() {
        String serviceName = getMetaData().getString("com.ag5.common.android.service.SERVICE");
        if (serviceName == null) {
            throw new RuntimeException("missing mandatory meta data: com.ag5.common.android.service.SERVICE");
        }
        return serviceName;
    }

    public String getUsername() {
        return getPreferences().getString(USERNAME_KEY, "");
    }

    public void setRunMode(Environment environment) {
        // Writes only when the code changes, which skips a synchronous commit when the mode is
        // unchanged.
        if (getPreferences().getInt(RUNMODE_KEY, -1) != environment.getCode()) {
            getPreferences().edit().putInt(RUNMODE_KEY, environment.getCode()).commit();
        }
    }

    public void setUsername(String username) {
        // getUsername returns "" when nothing is stored, so the comparison always has a non-null
        // receiver.
        if (!getUsername().equals(username)) {
            getPreferences().edit().putString(USERNAME_KEY, username).commit();
        }
    }
}
