/*
 * Callbacks for one login run. The login screen's progress dialog is shown on start and dismissed
 * on finish, and onLoginSuccess runs on success. A missing-service error shows its message with an
 * OK button that refocuses the input. A message-list error offers the messages as a list; picking
 * one restarts login with that resource. All other errors go to the base class's handling.
 */
package app.login;

import sync.client.MessageListException;
import sync.client.MissingServiceException;

import app.auth.Credentials;
import app.resources.StringIds;
import app.task.ActivityTask;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

class LoginCallback extends ActivityTask<Void> {

    final BaseLoginActivity loginActivity;
    final Credentials credentials;

    LoginCallback(BaseLoginActivity loginActivity, Activity activity, Credentials credentials) {
        super(activity);
        this.loginActivity = loginActivity;
        this.credentials = credentials;
    }

    @Override
    public void onSuccess(Void result) {
        loginActivity.onLoginSuccess();
    }

    @Override
    public boolean handleError(Exception exception) {
        try {
            // Rethrowing lets the catch clauses below pick a branch by exception type.
            throw exception;
        }
        catch (MissingServiceException e) {
            String message = e.getMessage();
            new AlertDialog.Builder(loginActivity).setTitle("Inloggen mislukt").setMessage(message)
                    .setNegativeButton("OK", new RetryClickListener(loginActivity)).create().show();
            return true;
        }
        catch (MessageListException e) {
            List resources = e.getMessages();
            new AlertDialog.Builder(loginActivity).setTitle(StringIds.label_select_resource)
                    .setItems((CharSequence[]) resources.toArray(new String[resources.size()]),
                            new ResourceSelectListener(loginActivity, resources, credentials))
                    .setNegativeButton(StringIds.label_cancel, null).show();
            return true;
        }
        catch (Throwable e) {
            // The original exception, not the rethrown copy, is passed on unchanged.
            return super.handleError(exception);
        }
    }

    @Override
    public void onStart() {
        loginActivity.progressDialog.show();
    }

    @Override
    public void onFinish() {
        loginActivity.progressDialog.dismiss();
    }
}
