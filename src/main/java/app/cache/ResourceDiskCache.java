/*
 * Stores Nodes in the Value table keyed by content hash and reads them back with the fragments
 * they reference. getAndTouch reads the requested node through a PendingStore over the memory
 * cache. touchBatch then loads each fragment still pending and stamps the access time on every
 * delivered item in one transaction. Finally it flushes the store. putAll inserts new nodes or
 * refreshes existing ones inside a single transaction.
 */
package app.cache;

import data.node.Node;

import json.codec.Serializer;
import json.codec.StreamParseException;

import app.cache2.Cache;

import app.hash.ContentHash;

import dispatch.PendingStore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public class ResourceDiskCache extends SqlValueStore {

    public ResourceDiskCache(final Serializer serializer, final Cache<ContentHash, Node> memoryCache, final ValueCacheHelper helper) {
        super(serializer, memoryCache, helper);
    }

    // resolves all referenced fragments, then marks every delivered item as accessed
    private void touchBatch(PendingStore pendingStore, final long accessTs, final SQLiteDatabase db) throws IOException {
        // Reading a fragment may register further pending keys, so the loop rechecks until the
        // store reports none.
        while (pendingStore.hasPending()) {
            final Collection<ContentHash> pendingKeys = pendingStore.pendingKeySet();
            for (ContentHash hash : pendingKeys) {
                final Node fragment = readByKey(hash, pendingStore, db);
                if (null == fragment) {
                    // A referenced fragment with no row aborts the whole read; getAndTouch turns
                    // this into null.
                    throw new StreamParseException(String.format("hash not found: %s", hash.toString()));
                }
            }
        }

        final Collection<Node> pendingItems = pendingStore.deliveredItems();
        final SQLiteDatabase writable = helper.getWritableDatabase();
        writable.beginTransaction();
        try {
            final ContentValues values = new ContentValues(1);
            values.put("accessTs", accessTs);

            for (Node node : pendingItems) {
                // The tag is recomputed from each node's content hash, matching the tag putOrTouch
                // stored it under.
                final ContentHash hash = serializer.typeIdOf(node);

                writable.update(
                    "Value",
                    values,
                    SQL_TAG_EQUALS,
                    new String[]{hash.toString()}
                );
            }

            writable.setTransactionSuccessful();

        } finally {
            writable.endTransaction();
        }

        // Reached only when the update transaction block finishes without throwing.
        pendingStore.flush();
    }

    public void putAll(final Collection<Node> records, final long accessTs) throws IOException {
        final SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Node node : records) {
                // Nodes are written with shareable false, unlike the targets NamespacedCache
                // stores.
                putOrTouch(node, accessTs, db, false);
            }

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    public Node getAndTouch(final ContentHash hash, final long timestamp) throws IOException {
        final SQLiteDatabase db = helper.getReadableDatabase();

        // A fresh PendingStore per call collects only the fragments this read references.
        final PendingStore pendingStore = new PendingStore(memoryCache);

        try {
            final Node node = readByKey(hash, pendingStore, db);
            // A missing row returns before touchBatch, so misses leave every access time
            // unchanged.
            if (null == node) {
                return null;
            }

            touchBatch(pendingStore, timestamp, db);

            return node;

        } catch (final StreamParseException sPE) {
            // Covers an unparsable row, which readEntry has already deleted, and a missing
            // fragment; both read as a miss.
            return null;
        }
    }
}
