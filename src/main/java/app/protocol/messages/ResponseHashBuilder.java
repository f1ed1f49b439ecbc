/*
 * A HashSink that can also be handed a finished ResponseHash node.
 */
package app.protocol.messages;

import app.hash.HashSink;

public interface ResponseHashBuilder extends HashSink {
    void setResponseHash(ResponseHash node);
}
