/*
 * Node carrying a single long version id, described by EntityVersionType.
 */
package messages2;

import app.sync.EntityVersionType;
import data.node.Node;

/**
 * The version of an entity (versionId).
 */
public interface EntityVersion extends Node {
    EntityVersionType descriptor = EntityVersionType.getInstance();

    long getVersionId();
}
