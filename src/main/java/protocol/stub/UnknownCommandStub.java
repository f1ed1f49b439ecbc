/*
 * NoopCommand holding only a ContentHash passed to HashNode; it adds no members.
 */
package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages2.NoopCommand;

public class UnknownCommandStub extends HashNode implements NoopCommand {

    public UnknownCommandStub(ContentHash hash) {
        super(hash);
    }

}
