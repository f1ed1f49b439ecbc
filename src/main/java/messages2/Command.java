package messages2;

import app.sync.EmptyReplyType;
import data.node.Node;

/**
 * A command.
 */
public interface Command extends Node {
    EmptyReplyType descriptor = EmptyReplyType.getInstance();
}
