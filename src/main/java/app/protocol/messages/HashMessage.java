/*
 * Marks message nodes that answer isPresent and share the MessageType singleton as their
 * descriptor.
 */
package app.protocol.messages;

import data.node.Node;
import app.protocol.serializers.MessageType;

public interface HashMessage extends Node {
    MessageType descriptor = MessageType.getInstance();

    boolean isPresent();
}
