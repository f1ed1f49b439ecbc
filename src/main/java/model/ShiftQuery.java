/*
 * Root query type, generic in its result node; each subinterface fixes T, for example
 * SettingsQuery fixes it to SettingsAccessBase.
 */
package model;

import app.codec2.ShiftCoverType;
import data.node.Node;
import messages2.Query;

/**
 * Root of the queries; T is the type of the result.
 */
public interface ShiftQuery<T extends Node> extends Query<T> {
    ShiftCoverType descriptor = ShiftCoverType.getInstance();
}
