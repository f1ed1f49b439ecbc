package messages2;

import app.sync.FailedCommandResultType;

/**
 * A command that failed; getName is the error text.
 */
public interface FailedCommandResult extends UnsuccessfulResult {
    FailedCommandResultType descriptor = FailedCommandResultType.getInstance();

    String getName();
}
