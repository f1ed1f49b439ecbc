/*
 * Adds three entries to report metadata: "platform" as "Android " plus the OS release, the app
 * version string for the current build type, and the stored username, which is empty when none was
 * set.
 */
package app.core;

import android.os.Build;

import app.logging.MetadataContributor;
import app.util.Utils;

import java.util.Map;

public class ReportMetadataProvider implements MetadataContributor {

    private App application;

    public ReportMetadataProvider(App application) {
        this.application = application;
    }

    @Override
    public void contribute(Map<String,String> metadata) {
        StringBuilder platform = new StringBuilder();
        platform.append("Android ").append(Build.VERSION.RELEASE);
        metadata.put("platform", platform.toString());
        metadata.put("appVersion", Utils.getVersionString(application, application.getBuildType()));
        metadata.put("userName", application.getSettings().getUsername());
    }
}
