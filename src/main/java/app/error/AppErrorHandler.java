/*
 * Connects the context-based error handling to an app session. It supplies the context that toasts
 * and logging need. Passport and missing-service errors restart the app instead of showing the
 * base class's toast, and model version mismatches go to ModelVersionHandler.
 */
package app.error;

import sync.client.InvalidPassportException;
import sync.client.MissingServiceException;
import sync.client.PassportExpiredException;

import app.sync3.VersionMismatchException;

import app.core.App;

import android.content.Context;

public class AppErrorHandler extends ContextErrorHandler {

  protected final App session;

  private final Context context;

  public AppErrorHandler(final Context context, final App session) {
    this.context = context;
    this.session = session;
  }

  @Override
  protected Context getContext() {
    return this.context;
  }

  /**
   * Restarts the app without showing a toast, and returns true where the base version returns
   * false; the two passport hooks below do the same.
   */
  @Override
  public boolean onIoError(final MissingServiceException e) {
    this.session.restartApp(context, false);
    return true;
  }

  @Override
  public boolean onPassportInvalid(final InvalidPassportException e) {
    this.session.restartApp(context, false);
    return true;
  }

  @Override
  public boolean onPassportExpired(final PassportExpiredException e) {
    this.session.restartApp(this.context, false);
    return true;
  }

  /**
   * ModelVersionHandler reads the exception and either restarts the app or shows an upgrade
   * dialog.
   */
  @Override
  public boolean onModelVersionError(final VersionMismatchException e) {
    final ModelVersionHandler handler = new ModelVersionHandler(this.context, this.session);
    handler.checkModelVersion(e);
    return true;
  }

}
