/*
 * A HashMessage carrying a single hash string, described by the ResponseHashType singleton.
 */
package app.protocol.messages;

import app.protocol.serializers.ResponseHashType;

public interface ResponseHash extends HashMessage {
    ResponseHashType descriptor = ResponseHashType.getInstance();

    String getHash();

    @Override
    boolean isPresent();
}
