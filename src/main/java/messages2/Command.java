/*
 * Root node type of the commands, with CommandType as its descriptor.
 */
package messages2;

import app.sync.CommandType;
import data.node.Node;

/**
 * A command.
 */
public interface Command extends Node {
    CommandType descriptor = CommandType.getInstance();
}
