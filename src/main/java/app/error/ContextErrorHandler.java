/*
 * Turns failures into toasts and log reports for code that has an Android Context, which
 * subclasses supply through getContext. handle rethrows the throwable and routes it by type.
 * Passport, missing-service and model-version errors go to overridable on… hooks, and their result
 * is returned. Every other type is reported and toasted here and yields false. reportError always
 * writes to the Android log, and showToast maps Severity to toast length: Major is long, Minor is
 * short.
 */
package app.error;

import sync.client.InvalidPassportException;
import sync.client.MissingServiceException;
import sync.client.PassportExpiredException;

import app.sync3.EmptyResponseException;
import app.sync3.VersionMismatchException;

import app.resources.StringIds;

import remote.ErrorResponseException;

import app.task.NetworkUnavailableException;

import ui.ToastManager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ag5.common.android.service.LoggingService;

import java.io.IOException;

public abstract class ContextErrorHandler extends DefaultErrorHandler {



  @Override
  public boolean handle(final Throwable e) {
    // Rethrowing lets the catch clauses select by runtime type, checked top to bottom, so a
    // subtype must stay above its supertype. NetworkUnavailableException is an IOException, so it
    // must be caught first to get the network message rather than the IO one.
    try {
      throw e;
    } catch (final InvalidPassportException ex) {
      return onPassportInvalid(ex);
    } catch (final PassportExpiredException ex) {
      return onPassportExpired(ex);
    } catch (final MissingServiceException ex) {
      return onIoError(ex);
    } catch (final VersionMismatchException ex) {
      return onModelVersionError(ex);
    } catch (final ErrorResponseException ex) {
      // The text is the error text from the server response rather than a string resource, and
      // nothing is reported.
      this.showToast(ex.getResponse().getErrorText(), Severity.Major);
    } catch (final EmptyResponseException ex) {
      this.reportError(ex, Severity.Major);
      this.showErrorResource(StringIds.error_sync, Severity.Major);
    } catch (final NetworkUnavailableException ex) {
      this.showErrorResource(StringIds.error_network_not_avaible, Severity.Minor);
    } catch (final IOException ex) {
      // Reported as Minor, so it is only logged locally, yet shown as a long toast.
      this.reportError(ex, Severity.Minor);
      this.showErrorResource(StringIds.error_io, Severity.Major);
    } catch (final Exception ex) {
      this.reportError(ex, Severity.Major);
      this.showErrorResource(StringIds.error_unknown, Severity.Major);
    } catch (final Error ex) {
      this.reportError(ex, Severity.Major);
      this.showErrorResource(StringIds.error_unknown, Severity.Major);
    } catch (final Throwable ex) {
      this.reportError(ex, Severity.Major);
      this.showErrorResource(StringIds.error_unknown, Severity.Major);
    }
    // Reached only by the branches that toast here; the hook branches return their own result.
    return false;
  }


  /**
   * For Major, the throwable itself is handed to the logging service as an intent extra, which
   * Intent accepts because Throwable is Serializable.
   */
  protected void reportError(final Throwable t, final Severity level) {
    Log.e(ContextErrorHandler.class.getName(), t.getMessage(), t);
    if (level == Severity.Major) {
      final Intent logIntent = new Intent(getContext(), LoggingService.class);
      logIntent.putExtra(LoggingService.EXTRA_THROWABLE, t);
      getContext().startService(logIntent);
    }
  }

  public boolean onIoError(final MissingServiceException e) {
    this.reportError(e, Severity.Minor);
    this.showErrorResource(StringIds.error_io, Severity.Major);
    return false;
  }

  /**
   * handle does not call this method, handleNetworkUnavailable or handleUnknown; it repeats their
   * logic inline, so overriding them only affects callers that invoke them directly.
   */
  @Override
  public boolean handleIo(final IOException e) {
    this.reportError(e, Severity.Minor);
    this.showErrorResource(StringIds.error_io, Severity.Major);
    return false;
  }

  @Override
  public boolean handleNetworkUnavailable(final NetworkUnavailableException e) {
    this.showErrorResource(StringIds.error_network_not_avaible, Severity.Minor);
    return false;
  }

  @Override
  public boolean handleUnknown(final Throwable e) {
    this.reportError(e, Severity.Major);
    this.showErrorResource(StringIds.error_unknown, Severity.Major);
    return false;
  }

  protected abstract Context getContext();

  protected void showErrorResource(final int stringId, final Severity level) {
    this.showToast(getContext().getString(stringId), level);
  }

  protected void showToast(final String string, final Severity level) {
    final int duration = level == Severity.Major ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    ToastManager.getInstance().show(getContext(), string, duration);
  }

  public boolean onPassportInvalid(final InvalidPassportException e) {
    this.showErrorResource(StringIds.error_passport_invalid, Severity.Major);
    return false;
  }

  public boolean onPassportExpired(final PassportExpiredException e) {
    this.showErrorResource(StringIds.error_passport_expired, Severity.Major);
    return false;
  }

  public boolean onModelVersionError(final VersionMismatchException e) {
    this.showErrorResource(StringIds.error_unsupported_model_version, Severity.Major);
    return false;
  }

}
