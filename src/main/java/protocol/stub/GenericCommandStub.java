/*
 * GenericCommand backed only by a ContentHash given to HashNode; it adds no members.
 */
package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages2.GenericCommand;

public class GenericCommandStub extends HashNode implements GenericCommand {

    public GenericCommandStub(ContentHash hash) {
        super(hash);
    }

}
