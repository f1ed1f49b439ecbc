/*
 * Reacts to a model version mismatch. If the server is newer, it shows the downgrade toast and
 * restarts the app. Otherwise it shows an upgrade dialog: OK opens the app's store page and Cancel
 * restarts. session and context are package-visible so DialogClickListener can read them.
 */
package app.error;

import json.codec.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core.App;

import app.sync3.VersionMismatchException;

import app.resources.StringIds;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ag5.sync.connection.ModelVersion;

public class ModelVersionHandler {

  private static final Logger log = LoggerFactory.getLogger(ModelVersionHandler.class);
  final App session;
  Context context;

  public ModelVersionHandler(final Context ctx, final App appSession) {
    this.context = ctx;
    this.session = appSession;
  }

  /**
   * Builds the store page address from the session's package name and opens it with an ACTION_VIEW
   * intent; it is static so the listener can call it with its owner.
   */
  static void openPlayStore(final ModelVersionHandler mr) {
    final String storeUrl = StringUtils.concat("http://play.google.com/store/apps/details?id=", mr.session.getPackageName());
    final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
    mr.context.startActivity(marketIntent);
  }

  public void checkModelVersion(final VersionMismatchException vme) {
    final ModelVersion version = vme.getVersion();
    // mv only feeds the debug log: the maximum version from the exception on downgrade, the
    // minimum on upgrade.
    int mv;
    if (vme.isServerVersionNewer()) {
      mv = version.getMaxVersion();
      log.debug("downgrade {}", mv);
      Toast.makeText(this.context, this.context.getResources().getString(StringIds.error_unsupported_model_version_downgrade), Toast.LENGTH_LONG).show();
      this.session.restartApp(this.context, false);
    } else {
      mv = version.getMinVersion();
      log.debug("upgrade {}", mv);
      final AlertDialog dlg = new AlertDialog.Builder(this.context).setMessage(StringIds.error_unsupported_model_version_upgrade).setPositiveButton(StringIds.label_ok, new DialogClickListener(this, 1)).setNegativeButton(StringIds.label_cancel, new DialogClickListener(this, 0)).create();
      dlg.show();
    }

  }

}
