/*
 * Node type with an isSuccess flag, extended by FailedCommandResult.
 */
package messages2;

import app.sync.UnsuccessfulResultType;
import data.node.Node;

/**
 * Base of the results of a command that failed.
 */
public interface UnsuccessfulResult extends Node {
    UnsuccessfulResultType descriptor = UnsuccessfulResultType.getInstance();

    boolean isSuccess();
}
