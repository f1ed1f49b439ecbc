/*
 * Background task that logs in with the first Credentials argument, passing its username, password
 * and resource to the session client. It produces no value, and an IOException from login
 * propagates out of loadInBackground.
 */
package app.login;

import android.content.Context;

import app.auth.Credentials;
import app.task.ResultTask;
import sync.client.SessionProvider;
import sync.impl.SessionClient;

import java.io.IOException;

class LoginTask extends ResultTask<Credentials,Void> {

    final SessionProvider loginService;

    LoginTask(BaseLoginActivity activity, Context context, SessionProvider loginService) {
        super(context);
        this.loginService = loginService;
    }

    @Override
    protected Void loadInBackground(Credentials... credentials) throws IOException {
        // Only the first credentials are used; loginService must be a SessionClient, or the cast
        // on the next line throws ClassCastException.
        Credentials cred = credentials[0];
        ((SessionClient) loginService).login(cred.getUsername(), cred.getPassword(), cred.getResource());
        return null;
    }
}
