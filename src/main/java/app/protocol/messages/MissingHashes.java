/*
 * A HashMessage carrying a list of hash strings; its descriptor constant hides the inherited one
 * and names MissingHashesType.
 */
package app.protocol.messages;

import app.protocol.serializers.MissingHashesType;

import java.util.List;

public interface MissingHashes extends HashMessage {
    MissingHashesType descriptor = MissingHashesType.getInstance();

    @Override
    boolean isPresent();
    List<String> getHashes();
}
