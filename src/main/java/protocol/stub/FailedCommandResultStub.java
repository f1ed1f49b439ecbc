package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages2.FailedCommandResult;

/**
 * Only isSuccess can answer from the hash alone: it is fixed false, while getErrorText throws.
 */
public class FailedCommandResultStub extends HashNode implements FailedCommandResult {

    public FailedCommandResultStub(ContentHash hash) {
        super(hash);
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public String getErrorText() {
        throw new UnsupportedOperationException("FailedCommandResult>>getErrorText");
    }

}
