/*
 * Root command type; each command subinterface's own descriptor hides this inherited constant.
 */
package model;

import app.codec2.ShiftSwapType;
import messages2.Command;

/**
 * Root of the commands.
 */
public interface ShiftCommand extends Command {
    ShiftSwapType descriptor = ShiftSwapType.getInstance();
}
