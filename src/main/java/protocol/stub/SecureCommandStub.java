/*
 * SecureCommand that keeps only a ContentHash, through HashNode. Both accessors, getLoginUID and
 * getCommand, throw UnsupportedOperationException, so either field can be read only from a node
 * that carries it.
 */
package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages2.Command;
import messages2.SecureCommand;

public class SecureCommandStub extends HashNode implements SecureCommand {

    public SecureCommandStub(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getLoginUID() {
        throw new UnsupportedOperationException("SecureCommand>>getLoginUID");
    }

    @Override
    public Command getCommand() {
        throw new UnsupportedOperationException("SecureCommand>>getCommand");
    }

}
