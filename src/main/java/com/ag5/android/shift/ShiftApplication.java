/*
 * Connects the app framework to this app. It keeps one DataSources set that is built lazily and
 * dropped whenever a session is created. It opens the login screen as the start screen, reports
 * the build type from the installed package's debuggable flag, and hands the base App the codec
 * registry and the standard serializer.
 */
package com.ag5.android.shift;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import app.codec2.CodecRegistry;
import app.core.App;
import app.settings.DataSourceFactory;
import app.settings.DataSources;
import data.node.TypeInfo;
import json.codec.Serializer;

import com.ag5.android.shift.activity.loading.LoginActivity;

/**
 * The app object: registers the app's node types, opens the login screen and holds the data
 * sources of the current session.
 */
public class ShiftApplication extends App {

    private DataSources components;

    /**
     * Built on first use after a session is made or a user logs in, so the sources read from the
     * session and passport in use.
     */
    public DataSources getComponent() {
        // Built only when null, so every caller shares one DataSources until onSessionCreated
        // clears it.
        if (components == null) {
            components = new DataSourceFactory(this).build();
        }
        return components;
    }

    @Override
    public void onSessionCreated() {
        // Clearing the field instead of rebuilding here defers the build to the next getComponent
        // call.
        components = null;
    }

    /**
     * Opens the login screen as a new task, clearing the screens below it.
     */
    @Override
    protected void openStartScreen(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a context that is not an activity start the screen, and with CLEAR_TASK
        // the task's existing activities are finished first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getBuildType() {
        // Reads the installed package's debuggable flag, not a compile-time constant.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "release";
    }

    @Override
    public TypeInfo getConfig() {
        return CodecRegistry.getInstance();
    }

    @Override
    public Serializer getSerializer() {
        return Serializer.standard();
    }
}
