/*
 * Handles a button of the model-upgrade dialog. Mode 0 restarts the app through the owner's
 * session and context, any other mode opens the store page, and both then dismiss the dialog.
 * ModelVersionHandler passes 1 for OK and 0 for Cancel.
 */
package app.error;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
  public final int mode;
  final ModelVersionHandler owner;

  public DialogClickListener(final ModelVersionHandler modelVersionHandler, final int mode) {
    this.mode = mode;
    owner = modelVersionHandler;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    switch (mode) {
    default:
      ModelVersionHandler.openPlayStore(owner);
      dialog.dismiss();
      break;
    case 0:
      owner.session.restartApp(owner.context, false);
      dialog.dismiss();
    }
  }
}
