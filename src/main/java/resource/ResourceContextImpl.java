/*
 * Fixed holder for the two connections and the cache, handed to a ResourceLoader on each call; the
 * getters return the constructor arguments unchanged.
 */
package resource;

import app.cache2.Cache;
import app.hash.ContentHash;
import app.sync3.RemoteSyncConnection;
import data.node.Node;
import sync.client.PassportRequest;

/**
 * Query connector, command connector and the shared node cache.
 */
public class ResourceContextImpl implements ResourceContext {
	/**
	 * Declared as PassportRequest but returned as RemoteSyncConnection, which compiles only
	 * because PassportRequest is one.
	 */
	private final PassportRequest queryConnection;

	/**
	 * The command side gets its own connection, so commands and queries can go through different
	 * endpoints.
	 */
	private final PassportRequest commandConnection;

	/**
	 * Shared by query and command loads, so nodes brought in by one are in the cache for the
	 * other.
	 */
	private final Cache<ContentHash, Node> cache;


	public ResourceContextImpl(PassportRequest queryConnection, PassportRequest commandConnection, Cache<ContentHash, Node> cache) {
		this.queryConnection = queryConnection;
		this.commandConnection = commandConnection;
		this.cache = cache;
	}


	@Override
	public RemoteSyncConnection getQueryConnection() {
		return queryConnection;
	}


	@Override
	public RemoteSyncConnection getCommandConnection() {
		return commandConnection;
	}


	@Override
	public Cache<ContentHash, Node> getCache() {
		return cache;
	}
}
