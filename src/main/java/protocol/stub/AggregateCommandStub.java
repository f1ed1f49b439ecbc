/*
 * AggregateCommand that keeps only a ContentHash, handed to HashNode. getCommands throws
 * UnsupportedOperationException because the command list is not held.
 */
package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages2.AggregateCommand;
import messages2.Command;

import java.util.List;

public class AggregateCommandStub extends HashNode implements AggregateCommand {

    public AggregateCommandStub(ContentHash hash) {
        super(hash);
    }

    @Override
    public List<Command> getCommands() {
        throw new UnsupportedOperationException("AggregateCommand>>getCommands");
    }

}
