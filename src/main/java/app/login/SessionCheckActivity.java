/*
 * Entry activity that checks the session in onStart. If the client already holds a session,
 * onAlreadyLoggedIn runs; otherwise the app reopens its start screen without invalidating
 * anything. Either way this activity then finishes itself.
 */
package app.login;

import app.core.App;
import sync.client.SessionProvider;

public abstract class SessionCheckActivity extends BrandedActivity {

    @Override
    protected void onStart() {
        super.onStart();
        App app = (App) getApplication();
        SessionProvider loginService = app.getSession().getClient();
        if (loginService.peek() != null) {
            onAlreadyLoggedIn();
        }
        else {
            app.restartApp(SessionCheckActivity.this, false);
        }
        finish();
    }

    protected abstract void onAlreadyLoggedIn();
}
