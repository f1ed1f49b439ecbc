/*
 * ResponseHash node holding only the ContentHash passed to HashNode; it reports itself present,
 * but getHash throws UnsupportedOperationException since no hash string is kept.
 */
package sync.responses;

import app.hash.ContentHash;
import app.protocol.messages.ResponseHash;
import data.node.HashNode;

public class CompleteResponse extends HashNode implements ResponseHash {

    public CompleteResponse(final ContentHash hash) {
        super(hash);
    }

    @Override
    public String getHash() {
        throw new UnsupportedOperationException("CompleteResponse>>getResponseHash");
    }

    @Override
    public boolean isPresent() {
        return true;
    }

}
