package sync.client;

import app.auth.codec.TypeRegistry;
import app.cache2.Cache;
import app.cache2.CacheBuilder;
import app.hash.ContentHash;
import app.hash.DescriptorRegistry;
import app.sync2.LoadStrategy;
import app.sync2.StubSynchronizer;
import app.sync2.SyncConnection;
import app.sync3.RemoteSyncConnection;
import data.node.Node;
import json.codec.Serializer;
import messages.AuthorizationPending;

import java.io.IOException;

/**
 * Client that executes authorization requests
 */
public class SyncClient {

	static {
		// Runs once when the class loads, before any client is created.
		DescriptorRegistry.registerAll(TypeRegistry.getInstance());
	}

	private final SyncConnection store;

	private Serializer settings;


	/**
	 * Creates new client
	 *
	 * @param url         url
	 * @param timeout     connection timeout
	 * @param settings    Serializer settings
	 */
	public SyncClient(String url, int timeout, Serializer settings) {
		this.store = new RemoteSyncConnection(url, timeout, settings);
		this.settings = settings;
	}


	/**
	 * Executes request and returns result
	 *
	 * @param request request
	 *
	 * @return request result
	 * @throws IOException I/O error
	 */
	public PassportSession execute(AuthorizationPending request) throws IOException {
		// A fresh cache per call, so no nodes are shared between executions.
		Cache<ContentHash, Node> cache = CacheBuilder.create(settings.getTypeResolver()).build();
		StubSynchronizer synchronizer = new StubSynchronizer(store, cache);
		ResultCollector result = new ResultCollector();

		// The response is dispatched to the collector's callbacks.
		synchronizer.resolve(
				request, LoadStrategy.AtOnce, LoadStrategy.AtOnce
		).hashInto(result);

		if (!ResultCollector.hasResult(result)) {
			// If no callback ran, the error is null and this throw raises NullPointerException.
			throw ResultCollector.getError(result);
		}

		return ResultCollector.getResult(result);
	}
}
