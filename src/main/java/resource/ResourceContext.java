/*
 * Bundles what a load needs: one connection for queries, one for commands, and the cache of nodes
 * keyed by content hash.
 */
package resource;

import app.cache2.Cache;
import app.hash.ContentHash;
import app.sync3.RemoteSyncConnection;
import data.node.Node;

/**
 * The connectors and node cache a ResourceLoader works with.
 */
public interface ResourceContext {
	RemoteSyncConnection getQueryConnection();

	RemoteSyncConnection getCommandConnection();

	Cache<ContentHash, Node> getCache();
}
