/*
 * Command sub-type whose only member is its NoopCommandType descriptor constant.
 */
package messages2;

import app.sync.NoopCommandType;

/**
 * A command that does nothing.
 */
public interface NoopCommand extends Command {
    NoopCommandType descriptor = NoopCommandType.getInstance();
}
