/*
 * Resolves only nodes already present in an existing cache and never hands out placeholders.
 */
package dispatch;

import app.cache2.Cache;
import app.cache2.CacheBuilder;
import app.hash.ContentHash;
import data.node.Node;
import data.node.NodeDescriptor;
import com.google.common.base.Preconditions;
import json.codec.StringUtils;
import json.codec.StreamParseException;
import json.codec.TypeIdResolver;

public class SingleStore implements Repository {
    private final Cache<ContentHash, Node> sink;
    private final Cache<ContentHash, Node> store;
    @Override
    public void put(Node node) {
        Preconditions.checkArgument(node != null);
        if (sink != null) sink.put(node);
    }
    @Override
    public <T extends Node> T fetch(final ContentHash hash, final NodeDescriptor<T> descriptor) throws StreamParseException {
        // A missing hash fails at once with a StreamParseException naming the hash, where
        // PendingStore would hand out a placeholder instead.
        Node node = this.store.get(hash);
        if (node == null)
            throw new StreamParseException(StringUtils.newBuilder("cannot deliver: ").append(hash.toString()).toString());
        return (T)node;
    }
    public SingleStore(TypeIdResolver dataContext) {
        // Builds a fresh cache from the resolver and uses it both for reading and for storing.
        this(CacheBuilder.create(dataContext).build());
    }
    public SingleStore(Cache<ContentHash, Node> store) {
        // The same cache serves lookups and puts, so a node that is put becomes fetchable.
        this.sink = store;
        this.store = store;
    }
    // Reads from store; nodes that are put go to sink, or are discarded when sink is null.
    public SingleStore(Cache<ContentHash, Node> store, Cache<ContentHash, Node> sink) {
        this.store = store;
        this.sink = sink;
    }
}
