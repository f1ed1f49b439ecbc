/*
 * Builds a ResourceContext from two PassportRequest connectors, one for service prefix + ".Query"
 * and one for prefix + ".Command". Both share the timeout, serializer and session provider, and
 * the context also gets the node cache. The resource address is resolved once per build from the
 * current session.
 */
package sync.client;

import app.cache2.Cache;
import app.hash.ContentHash;
import resource.ResourceContext;
import resource.ResourceContextImpl;
import data.node.Node;
import json.codec.Serializer;
import json.codec.StringUtils;

/**
 * Client context builder
 */
public class OperationBuilder {
	/** address format */
	private final String nameFormat;

	/** service namespace */
	private final String prefix;

	/** connection timeout */
	private final int timeout;
	private final Serializer config;

	private final Cache<ContentHash, Node> cache;

	private final SessionProvider sessionProvider;


	/**
	 * Builds resource context with query and command connectors
	 *
	 * @return resource context
	 */
	public ResourceContext build() {
		PassportSession session = sessionProvider.peek();
		// peek does not acquire a session. For example, the format "res/%s" gives "res/r1" for a
		// session with resource "r1", and "res/anonymous" when there is no session.
		String resource = String.format(nameFormat, session == null ? "anonymous" : session.getResource());

		PassportRequest queryConnector = new PassportRequest(
				resource,
				this.timeout,
				this.config,
				StringUtils.concat(prefix, ".", "Query"),
				sessionProvider
		);

		PassportRequest commandConnector = new PassportRequest(
				resource,
				this.timeout,
				this.config,
				StringUtils.concat(prefix, ".", "Command"),
				sessionProvider
		);

		return new ResourceContextImpl(queryConnector, commandConnector, cache);
	}


	public OperationBuilder(
			String url, int timeout, Serializer config, Cache<ContentHash, Node> cache, String prefix,
			SessionProvider sessionProvider, String key
	) {
		this.nameFormat = url;
		// Passed to each connector as its connect timeout.
		this.timeout = timeout;
		this.config = config;
		this.prefix = prefix;
		this.cache = cache;
		this.sessionProvider = sessionProvider;
	}

}
