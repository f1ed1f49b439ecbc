/*
 * SuccessfulCommandResult that keeps only a ContentHash through HashNode. isSuccess answers true
 * without stored data, because the type alone fixes that answer. getTempUids and getTs throw
 * UnsupportedOperationException because neither value is held.
 */
package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages2.SuccessfulCommandResult;

import java.util.Map;

public class SuccessfulCommandResultStub extends HashNode implements SuccessfulCommandResult {

    public SuccessfulCommandResultStub(ContentHash hash) {
        super(hash);
    }

    @Override
    public Map<String, String> getTempUids() {
        throw new UnsupportedOperationException("SuccessfulCommandResult>>getTempUids");
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public long getTs() {
        throw new UnsupportedOperationException("SuccessfulCommandResult>>getTs");
    }

}
