/*
 * UnsuccessfulResult sub-type that adds an error text; its descriptor hides the
 * UnsuccessfulResultType.
 */
package messages2;

import app.sync.FailedCommandResultType;

/**
 * A command that failed, with the error text of the server.
 */
public interface FailedCommandResult extends UnsuccessfulResult {
    FailedCommandResultType descriptor = FailedCommandResultType.getInstance();

    String getErrorText();
}
