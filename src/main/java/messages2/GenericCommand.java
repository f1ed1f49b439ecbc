/*
 * Command sub-type whose only member is its GenericCommandType descriptor constant.
 */
package messages2;

import app.sync.GenericCommandType;

/**
 * A command without fields of its own.
 */
public interface GenericCommand extends Command {
    GenericCommandType descriptor = GenericCommandType.getInstance();
}
