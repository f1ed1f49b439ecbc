/*
 * HashMessage node built from a ContentHash alone; its only behaviour beyond HashNode is reporting
 * itself not present.
 */
package sync.responses;

import app.hash.ContentHash;
import app.protocol.messages.HashMessage;
import data.node.HashNode;

public class PendingResponse extends HashNode implements HashMessage {

    public PendingResponse(final ContentHash hash) {
        super(hash);
    }

    @Override
    public boolean isPresent() {
        return false;
    }

}
