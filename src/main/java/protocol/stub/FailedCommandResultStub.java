package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages2.FailedCommandResult;

/**
 * Only isFlagged can answer from the hash alone: it is fixed false, while getName throws.
 */
public class FailedCommandResultStub extends HashNode implements FailedCommandResult {

    public FailedCommandResultStub(ContentHash hash) {
        super(hash);
    }

    @Override
    public boolean isFlagged() {
        return false;
    }

    @Override
    public String getName() {
        throw new UnsupportedOperationException("FailedCommandResult>>getErrorText");
    }

}
