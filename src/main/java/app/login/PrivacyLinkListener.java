/*
 * Click listener that opens a fixed privacy statement page by starting an ACTION_VIEW intent from
 * the login activity, so the system's handler for that address shows it.
 */
package app.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PrivacyLinkListener implements View.OnClickListener {

    public final BaseLoginActivity activity;

    public PrivacyLinkListener(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.vendor.example/privacy-and-cookie-statement"));
        activity.startActivity(viewIntent);
    }
}
