/*
 * Query with no parameters of its own, answered with the user's SettingsAccessBase.
 */
package model;

import app.codec2.ShiftExchangeType;

/**
 * The settings of the user.
 */
public interface SettingsQuery extends ShiftQuery<SettingsAccessBase> {
    ShiftExchangeType descriptor = ShiftExchangeType.getInstance();
}
