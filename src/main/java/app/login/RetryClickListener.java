/*
 * Dialog button listener that moves focus back to the login activity's input so the user can try
 * again.
 */
package app.login;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final BaseLoginActivity activity;

    RetryClickListener(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.focusInput();
    }
}
