package app.cache;

import data.node.Node;

import json.codec.Serializer;
import json.codec.StreamParseException;

import app.cache2.Cache;
import cache2.CacheRecord;

import app.hash.ContentHash;

import dispatch.SingleStore;

import android.database.sqlite.SQLiteDatabase;

import messages2.QueryResult;

import java.io.IOException;
import java.util.Collection;

import json.codec.StringUtils;

/**
 * Keeps key-to-link records under tags prefixed with the namespace, next to the link targets
 * stored under their own type-id tags in the same table.
 */
public class NamespacedCache extends SqlValueStore {

    // prefix of every tag written by this cache
    private final String namespace;

    public NamespacedCache(final String login, final String resource, final Serializer serializer, final Cache<ContentHash, Node> cache, final ValueCacheHelper helper) {
        super(serializer, cache, helper);

        // The key is later appended with no separator, so login "a", resource "b" and key "c" give
        // the tag "a:bc".
        this.namespace = StringUtils.concat(login, ":", resource);
    }

    /**
     * The whole batch is one transaction: if any write throws, ending without success rolls every
     * record back.
     */
    public void putAll(final Collection<CacheRecord> records, final long accessTs) throws IOException {
        final SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (final CacheRecord record : records) {
                final QueryResult association = record.getEntry();
                // The target is stored first, shareable, or only touched if present; the link is
                // then written under the namespaced key and replaces any earlier link for that
                // key.
                putOrTouch(association.getTarget(), accessTs, db, true);

                final String key = record.getKey();
                insert(namespace + key, association, accessTs, db, false);
            }

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    public CacheRecord getEntry(final String key, final long accessTs) throws IOException {
        final SQLiteDatabase db = helper.getReadableDatabase();

        final String tag = StringUtils.appendAll(new StringBuilder(), namespace, key);

        final SingleStore diffStore = new SingleStore(memoryCache, null);
        QueryResult association;
        try {
            // A parse failure or a stored value that is not a QueryResult drops the row and returns null,
            // the same as a missing entry.
            association = (QueryResult) readByTag(tag, diffStore, db);

        } catch (final StreamParseException sPE) {
            delete(tag, helper.getWritableDatabase()); //clear to permit re-write
            association = null;

        } catch (final ClassCastException castE) {
            delete(tag, helper.getWritableDatabase()); //clear to permit re-write
            association = null;
        }

        if (null == association) {
            return null;
        }

        //note: mark access time only upon successful return, not upon initial query
        touch(tag, accessTs, helper.getWritableDatabase());

        return new CacheRecord(key, association);
    }
}
