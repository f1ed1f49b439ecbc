/*
 * Command that wraps another Command together with a login UID string.
 */
package messages2;

import app.sync.SecureCommandType;

/**
 * A command sent on behalf of a login (loginUID).
 */
public interface SecureCommand extends Command {
    SecureCommandType descriptor = SecureCommandType.getInstance();

    String getLoginUID();
    Command getCommand();
}
