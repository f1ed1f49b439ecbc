package messages2;

import app.sync.SuccessfulCommandResultType;
import data.node.Node;
import java.util.Map;

/**
 * A command that succeeded: ts (getSize) and the temporary uids (getAttributes).
 */
public interface SuccessfulCommandResult extends Node {
    SuccessfulCommandResultType descriptor = SuccessfulCommandResultType.getInstance();

    Map<String, String> getAttributes();
    boolean isFlagged();
    long getSize();
}
