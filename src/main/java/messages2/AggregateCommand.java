/*
 * Command whose getCommands list holds nested Command nodes, any of which may itself be an
 * AggregateCommand.
 */
package messages2;

import app.sync.AggregateCommandType;
import java.util.List;

/**
 * Several commands sent as one.
 */
public interface AggregateCommand extends Command {
    AggregateCommandType descriptor = AggregateCommandType.getInstance();

    List<Command> getCommands();
}
