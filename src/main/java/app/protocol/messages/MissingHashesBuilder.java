/*
 * A HashSink that can also be handed a finished MissingHashes node.
 */
package app.protocol.messages;

import app.hash.HashSink;

public interface MissingHashesBuilder extends HashSink {
    void setMissingHashes(MissingHashes node);
}
