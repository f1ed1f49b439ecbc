/*
 * Command backed only by a ContentHash passed to HashNode; it adds no members.
 */
package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages2.Command;

public class CommandStub extends HashNode implements Command {

    public CommandStub(ContentHash hash) {
        super(hash);
    }

}
