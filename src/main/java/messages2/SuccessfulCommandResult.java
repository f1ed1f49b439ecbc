/*
 * Node with a success flag, a long time stamp and a map of temporary uids; it extends Node
 * directly, not UnsuccessfulResult.
 */
package messages2;

import app.sync.SuccessfulCommandResultType;
import data.node.Node;
import java.util.Map;

/**
 * A command that succeeded: the time stamp ts and the temporary uids (tempUids).
 */
public interface SuccessfulCommandResult extends Node {
    SuccessfulCommandResultType descriptor = SuccessfulCommandResultType.getInstance();

    Map<String, String> getTempUids();
    boolean isSuccess();
    long getTs();
}
