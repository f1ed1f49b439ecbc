/*
 * UnsuccessfulResult that keeps only a ContentHash through HashNode. isSuccess is fixed false, the
 * one answer that needs no stored data.
 */
package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages2.UnsuccessfulResult;

public class UnsuccessfulResultStub extends HashNode implements UnsuccessfulResult {

    public UnsuccessfulResultStub(ContentHash hash) {
        super(hash);
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

}
