/*
 * Resolves a stub node through a RemoteSyncConnection, reached by casting the store on every call.
 * resolve sends the stub's hash, resends whatever values the server lists as missing until the
 * reply is present, and drains pending retrievals; it then returns a stub cached under the reply's
 * hash, or retrieves it and drains again. drain and the resend loop each throw
 * EmptyResponseException past MAX_SYNC_COUNT rounds.
 */
package app.sync2;

import app.cache2.Cache;
import app.cache2.CacheBuilder;
import app.hash.ContentHash;
import app.protocol.messages.HashMessage;
import app.protocol.messages.MissingHashes;
import app.protocol.messages.ResponseHash;
import app.sync3.EmptyResponseException;
import app.sync3.RemoteSyncConnection;
import data.node.Node;
import dispatch.PendingStore;
import json.codec.Serializer;
import json.codec.StreamParseException;
import lombok.SneakyThrows;
import sync.client.MissingServiceException;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubSynchronizer {
	public static final int MAX_SYNC_COUNT = 50;
	private final SyncConnection store;
	private final Serializer codec;
	private final Cache<ContentHash, Node> cache;

	public StubSynchronizer(SyncConnection store, Cache<ContentHash, Node> cache) {
		this.store = store;
		// A store that is not a RemoteSyncConnection fails here with ClassCastException.
		this.codec = ((RemoteSyncConnection) store).getSerializer();
		this.cache = cache;
	}

	private void drain(PendingStore pending, LoadStrategy loadStyle) throws MissingServiceException, StreamParseException, JsonParseException, UnsupportedEncodingException, EmptyResponseException {
		int count = 0;
		while (pending.hasPending()) {
			// Checked before each request, so up to 51 retrievals run (count 0 to 50) before the
			// next pass throws.
			if (count > MAX_SYNC_COUNT) {
				throw new EmptyResponseException("bad server");
			}
			((RemoteSyncConnection) store).retrieveValues(pending.pendingKeyList(), loadStyle, pending);
			count++;
		}
		pending.flush();
	}

	@SneakyThrows
	public Node resolve(Node stub, LoadStrategy valueLoadStrategy, LoadStrategy pendingLoadStrategy) {
		// Only non-concrete nodes proceed; a concrete one is rejected before any request.
		if (stub.isConcrete()) {
			throw new IllegalArgumentException("Cannot sendValues stubs");
		}
		ContentHash id = codec.typeIdOf(stub);
		HashMessage result;
		{
			PendingStore pending = new PendingStore(cache);
			// AtOnce sends the stub with the first request; other strategies send no values up
			// front.
			List<Node> records = valueLoadStrategy == LoadStrategy.AtOnce ? Collections.singletonList(stub) : Collections.<Node>emptyList();
			result = ((RemoteSyncConnection) store).sendValues(id, records, valueLoadStrategy, pendingLoadStrategy, pending);
			if (!result.isPresent()) {
				// A local notifying MapCache shadowing the field: create supplies the notifier
				// withNotifications requires, and no max age means unbounded.
				CacheBuilder<ContentHash, Node> builder = CacheBuilder.create(codec.getTypeResolver());
				builder.withNotifications();
				Cache<ContentHash, Node> cache = builder.build();
				cache.put(stub);
				// resend the values the server reports as missing until it accepts the request
				int count = 0;
				while (!result.isPresent()) {
					// Incrementing before the check allows 50 resends; the 51st throws.
					count++;
					if (count > MAX_SYNC_COUNT) {
						throw new EmptyResponseException("client max sync count exceeded");
					}
					MissingHashes missing = (MissingHashes) result;
					List<Node> toTransfer = new ArrayList<>(missing.getHashes().size());
					for (String hash : missing.getHashes()) {
						toTransfer.add(cache.get(codec.idOf(hash)));
					}
					result = ((RemoteSyncConnection) store).sendValues(id, toTransfer, valueLoadStrategy, pendingLoadStrategy, pending);
				}
			}
			drain(pending, pendingLoadStrategy);
		}
		{
			ResponseHash stubResult = (ResponseHash) result;
			ContentHash stubId = codec.idOf(stubResult.getHash());
			Node cached = cache.get(stubId);
			// A cached non-concrete node returns without a request; a miss or a concrete node
			// falls through to retrieval.
			if (cached != null && !cached.isConcrete()) {
				return cached;
			}
			PendingStore pending = new PendingStore(cache);
			List<Node> retrieved = ((RemoteSyncConnection) store).retrieveValues(Collections.singletonList(stubId), pendingLoadStrategy, pending);
			drain(pending, pendingLoadStrategy);
			// The last retrieved node is the result; an empty list makes get throw.
			return retrieved.get(retrieved.size() - 1);
		}
	}
}
