/*
 * Checks PendingStore's placeholders. Fetching a content hash that is not yet stored returns a
 * placeholder ResponseHash, the same one for every fetch of that key. flush() throws
 * IllegalStateException while any placeholder is still unfilled. put() of the real node fills the
 * placeholder and lets flush() write that node into the backing cache.
 */
package dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.cache2.Cache;
import app.cache2.CacheBuilder;
import app.hash.ContentHash;
import app.protocol.messages.ResponseHash;
import data.node.Node;
import json.codec.Serializer;
import json.codec.TypeIdResolver;
import org.junit.Test;
import sync.responsevalues.CompleteResponseValue;

public class PendingStoreTest {
  @Test
  public void placeholderIsSharedFilledOnPutAndBlocksFlushUntilThen() {
    TypeIdResolver resolver = Serializer.standard().getTypeResolver();
    Cache<ContentHash, Node> cache = CacheBuilder.create(resolver).build();
    PendingStore store = new PendingStore(cache);
    Node real = new CompleteResponseValue("cd34");
    // The key is the real node's content hash, so the fetches below ask for exactly the node that
    // put() supplies later.
    ContentHash key = real.hashFor(resolver);

    ResponseHash first = (ResponseHash) store.fetch(key, ResponseHash.descriptor);
    // Both fetches return the same instance, so one fill reaches every holder.
    assertSame(first, store.fetch(key, ResponseHash.descriptor));
    try {
      store.flush();
      fail();
    } catch (IllegalStateException expected) {
    }

    store.put(real);
    store.flush();
    // The placeholder obtained before put() now reads the real value, cd34.
    assertEquals("cd34", first.getHash());
    assertSame(real, cache.get(key));
  }
}
