/*
 * Passes an error or a text message from an intent to the application session's event sink. As an
 * IntentService it handles intents one at a time off the main thread. A throwable extra takes
 * precedence over a message extra, and an intent with neither is only logged.
 */
package com.ag5.common.android.service;

import app.core.App;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.app.IntentService;
import android.content.Intent;

import java.io.IOException;
import java.util.HashMap;

public class LoggingService extends IntentService {

    private static final Logger LOG = LoggerFactory.getLogger(LoggingService.class);

    public static final String EXTRA_MESSAGE = "message";

    public static final String EXTRA_THROWABLE = "throwable";

    public LoggingService() {
        super("LoggingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Set only on the two failure paths, which are the only paths that reach the warning at
        // the end.
        Exception error;
        if (intent.hasExtra(EXTRA_THROWABLE)) {
            Throwable throwable = (Throwable) intent.getSerializableExtra(EXTRA_THROWABLE);
            try {
                ((App) getApplication()).getSession().getEventSink().sendError(throwable);
                return;
            } catch (IOException e) {
                error = e;
            }
        } else if (intent.hasExtra(EXTRA_MESSAGE)) {
            String message = intent.getStringExtra(EXTRA_MESSAGE);
            try {
                LOG.trace("error found {}", message);
                ((App) getApplication()).getSession().getEventSink().sendMessage(
						message, new HashMap<>());
                return;
            } catch (IOException e) {
                error = e;
            }
        } else {
            LOG.info("logging, wrong intent");
            return;
        }
        // Reached only when sending threw an IOException; each successful send has already
        // returned.
        LOG.warn("logging failed", error);
    }
}
