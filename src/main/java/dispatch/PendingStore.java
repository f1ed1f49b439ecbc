/*
 * Resolves nodes by content hash while a graph is read in pieces. fetch returns a known node, or
 * else a placeholder recorded as pending; put records each delivered node and fills in the
 * matching placeholder. Once no placeholder remains, flush moves the delivered nodes into the
 * backing cache, which the constructor also uses for lookups.
 */
package dispatch;

import app.cache2.Cache;
import app.cache2.KeyProvider;
import app.hash.ContentHash;
import data.node.Node;
import data.node.NodeDescriptor;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendingStore implements Repository {
    private final Map<ContentHash, Node> pending = new HashMap();

    private final Map<ContentHash, Node> delivered = new HashMap();

    private final KeyProvider<ContentHash, Node> keyMapper;

    private final Cache<ContentHash, Node> store;

    private final Cache<ContentHash, Node> sink;
    public void flush() {
        // Refuses with IllegalStateException while any placeholder is unfilled. Example: fetch(h)
        // for an unknown h leaves a pending placeholder; putting a node keyed h fills it and
        // empties pending, after which flush puts that node into the sink.
        if (hasPending()) throw new IllegalStateException();
        this.sink.putAll(this.delivered.values());
        this.delivered.clear();
    }
    public Collection pendingKeySet() {
        // Returns a copy, so callers may keep iterating while put removes keys.
        List<ContentHash> r = new ArrayList(this.pending.size());
        r.addAll(this.pending.keySet());
        return r;
    }
    @Override
    public void put(Node node) {
        Preconditions.checkArgument(node != null);
        ContentHash key = this.keyMapper.get(node);
        // Recorded even when no placeholder waits for it; a second node with the same key replaces
        // the first.
        this.delivered.put(key, node);
        Node placeholder = this.pending.get(key);
        if (placeholder != null) {
            ((Replaceable)placeholder).replace(node);
            this.pending.remove(key);
        }
    }
    public Collection<Node> deliveredItems() {
        // A live view of the map, which flush empties.
        return this.delivered.values();
    }
    public List<ContentHash> pendingKeyList() {
        ArrayList<ContentHash> l = new ArrayList(this.pending.size());
        l.addAll(this.pending.keySet());
        return l;
    }
    public boolean hasPending() {
        return !this.pending.isEmpty();
    }
    @Override
    public <T extends Node> T fetch(ContentHash hash, NodeDescriptor<T> descriptor) {
        Node node = this.pending.get(hash);
        if (node != null)
            return (T)node;
        node = this.delivered.get(hash);
        if (node != null)
            return (T)node;
        node = this.store.get(hash);
        if (node != null)
            return (T)node;
        // not known yet: hand out a placeholder that is filled in once the node is put
        T t = (T)descriptor.wrap(descriptor.create(hash));
        this.pending.put(hash, t);
        return t;
    }
    public PendingStore(Cache<ContentHash, Node> store) {
        this.store = store;
        this.sink = store;
        this.keyMapper = this.store.getKeyer();
    }
}
