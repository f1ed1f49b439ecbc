/*
 * Query<T> wrapping a target typed Query<?>, so T is not tied to the target's result type.
 */
package messages2;

import app.sync.SecureQueryType;
import data.node.Node;

/**
 * A query sent on behalf of a login (loginUID).
 */
public interface SecureQuery<T extends Node> extends Query<T> {
    SecureQueryType descriptor = SecureQueryType.getInstance();

    Query<?> getTarget();
    String getLoginUID();
}
