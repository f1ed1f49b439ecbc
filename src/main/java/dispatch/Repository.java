/*
 * Looks up nodes by content hash, typed by a descriptor, and accepts nodes to store.
 */
package dispatch;

import app.hash.ContentHash;
import data.node.Node;
import data.node.NodeDescriptor;
import json.codec.StreamParseException;

public interface Repository {
    <T extends Node> T fetch(ContentHash hash, NodeDescriptor<T> descriptor) throws StreamParseException;

    void put(Node obj);
}
