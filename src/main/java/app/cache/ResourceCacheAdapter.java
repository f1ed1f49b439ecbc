/*
 * Adapts ResourceDiskCache to a timed Cache of content hashes to Nodes. Reads go through
 * getAndTouch and writes through putAll, both with the caller's timestamp. size, evict and clear
 * query the Value table directly. Read errors turn into null, while write errors are rethrown
 * unchecked.
 */
package app.cache;

import data.node.Node;

import json.codec.TypeIdResolver;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import app.cache2.KeyProvider;

import app.hash.ContentHash;

import app.mapping.ValueMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceCacheAdapter extends TimedCache<ContentHash, Node> {

    public ResourceCacheAdapter(final ResourceDiskCache diskCache, final TypeIdResolver settings) {
        this.diskCache = diskCache;
        this.settings = settings;
    }

    private static final Logger log = LoggerFactory.getLogger(ResourceCacheAdapter.class);

    private TypeIdResolver settings;
    private final ResourceDiskCache diskCache;

    @Override
    public KeyProvider<ContentHash, Node> getKeyer() {
        // A new ValueMapper is built on every call.
        return new ValueMapper(settings, 2);
    }

    @Override
    public int size() {
        final ValueCacheHelper helper = diskCache.helper;
        final SQLiteDatabase readableDb = helper.getReadableDatabase();
        final long entryCount = DatabaseUtils.queryNumEntries(readableDb, "Value");
        // The long row count is narrowed to int.
        return (int) entryCount;
    }

    @Override
    public int evict(final long timestamp, final int maxAge, final int maxItems) {
        final ValueCacheHelper helper = diskCache.helper;
        final SQLiteDatabase readableDb = helper.getReadableDatabase();
        final long entryCount = DatabaseUtils.queryNumEntries(readableDb, "Value");

        // only entries beyond maxItems that are older than maxAge are removed
        final int overage = (int) entryCount - maxItems;
        if (overage > 0) {
            final SQLiteDatabase writableDb = helper.getWritableDatabase();
            final int rowCount = writableDb.delete(
                    "Value",
                    SqlValueStore.SQL_SINCE_T_OLDEST_N,
                    new String[]{Long.toString(timestamp - maxAge), Integer.toString(overage)}
            );

            return rowCount;
        }
        // Nothing is deleted when the count is at or below maxItems, whatever the ages.
        return 0;
    }

    @Override
    public void clear() {
        final ValueCacheHelper helper = diskCache.helper;
        final SQLiteDatabase db = helper.getWritableDatabase();
        // Removes all rows in the table, including those written through NamespacedCache.
        db.delete("Value", null, null);
    }

    @Override
    public Node getWithTime(final ContentHash key, final long timestamp) {
        Node value;
        try {
            value = diskCache.getAndTouch(key, timestamp);
        } catch (final IOException iOE) {
            // A failed read is logged and reported as a miss.
            log.warn("get", iOE);
            value = null;
        }
        return value;
    }

    @Override
    public void putAllWithTime(final Collection<Node> items, final long timestamp) {
        try {
            diskCache.putAll(items, timestamp);

        } catch (final IOException e) {
            // Unlike reads, write failures are rethrown unchecked to the caller.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Node putWithTime(final Node node, final long timestamp) {
        try {
            diskCache.putAll(Collections.singleton(node), timestamp);

        } catch (final IOException iOE) {
            throw new RuntimeException(iOE);
        }

        // Always returns null; no previous value is reported.
        return null;
    }
}
