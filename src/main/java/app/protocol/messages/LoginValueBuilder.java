/*
 * A HashSink that can also be handed a finished LoginValue node.
 */
package app.protocol.messages;

import app.hash.HashSink;

public interface LoginValueBuilder extends HashSink {
    void setLoginValue(LoginValue node);
}
