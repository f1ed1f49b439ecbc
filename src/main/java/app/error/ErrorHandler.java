/*
 * Single entry point for handling a throwable, returning a boolean outcome.
 */
package app.error;

public interface ErrorHandler {

  public boolean handle(java.lang.Throwable e);

}
