/*
 * MissingHashes node holding only a ContentHash; it reports itself not present, and getHashes
 * throws UnsupportedOperationException because no list is kept.
 */
package sync.responses;

import app.hash.ContentHash;
import app.protocol.messages.MissingHashes;
import data.node.HashNode;

import java.util.List;

public class IncompleteResponse extends HashNode implements MissingHashes {

    public IncompleteResponse(final ContentHash hash) {
        super(hash);
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public List<String> getHashes() {
        throw new UnsupportedOperationException("IncompleteResponse>>getMissingHashes");
    }

}
