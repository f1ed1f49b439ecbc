/*
 * Dialog list listener for choosing a resource after login returned a list. It dismisses the
 * dialog and starts a new login with the same credentials plus the chosen resource.
 */
package app.login;

import android.content.DialogInterface;

import app.auth.Credentials;

import java.util.List;

class ResourceSelectListener implements DialogInterface.OnClickListener {

    final BaseLoginActivity activity;
    final List resources;
    final Credentials credentials;

    ResourceSelectListener(BaseLoginActivity activity, List resources, Credentials credentials) {
        this.activity = activity;
        this.resources = resources;
        this.credentials = credentials;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is the tapped item's position, matching the order of the list the dialog items
        // were built from.
        String resource = (String) resources.get(which);
        activity.startLogin(credentials.withResource(resource));
    }
}
