/*
 * Fallback handling that only logs. handle routes by runtime type, and the helpers chain from
 * network to IO to unknown, so by default every case ends in handleUnknown, which logs and returns
 * false. A subclass can override one level to intercept that case and every case that delegates to
 * it.
 */
package app.error;

import app.task.NetworkUnavailableException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;

public class DefaultErrorHandler implements ErrorHandler {

  protected static final Logger log = LoggerFactory.getLogger(DefaultErrorHandler.class);

  @Override
  public boolean handle(final Throwable e) {
    try {
      throw e;
    } catch (final NetworkUnavailableException ex) {
      return handleNetworkUnavailable(ex);
    } catch (final IOException ex) {
      return handleIo(ex);
    } catch (final Exception ex) {
      return handleUnknown(ex);
    } catch (final Error ex) {
      return handleUnknown(ex);
    } catch (final Throwable ex) {
      return handleUnknown(ex);
    }
  }

  public boolean handleIo(final IOException e) {
    return handleUnknown(e);
  }

  public boolean handleNetworkUnavailable(final NetworkUnavailableException e) {
    return handleIo(e);
  }

  public boolean handleUnknown(final Throwable e) {
    this.log.error("task failed", e);
    return false;
  }

}
