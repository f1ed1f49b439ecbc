/*
 * Exposes a NamespacedCache as a Cache of string keys to CacheRecords. Every read and write passes
 * the current wall-clock time as the access stamp. IOExceptions are logged and swallowed, so
 * callers see null or nothing happen. CacheKeyMapper supplies each record's key.
 */
package app.cache;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import app.cache2.Cache;
import app.cache2.KeyProvider;

import cache2.CacheRecord;

public class CacheEntryAdapter implements Cache<String, CacheRecord> {

    public CacheEntryAdapter(final NamespacedCache diskCache) {
        cache = diskCache;
    }

    private NamespacedCache cache;

    @Override
    public KeyProvider<String, CacheRecord> getKeyer() {
        return new CacheKeyMapper();
    }

    @Override
    public void clear() {
        // Deletes every row of the Value table, not only the rows whose tag starts with this
        // cache's namespace.
        final ValueCacheHelper helper = cache.helper;
        final SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("Value", null, null);
    }

    @Override
    public CacheRecord get(final String key) {
        CacheRecord item;
        try {
            // A read failure is logged and yields null, which callers cannot tell apart from a
            // missing entry.
            item = cache.getEntry(key, System.currentTimeMillis());

        } catch (final IOException iOE) {
            Log.e(CacheEntryAdapter.class.getName(), iOE.getMessage(), iOE);
            item = null;
        }
        return item;
    }

    @Override
    public void putAll(final Collection items) {
        try {
            cache.putAll((Collection<CacheRecord>) items, System.currentTimeMillis());

        } catch (final IOException iOE) {
            Log.e(CacheEntryAdapter.class.getName(), iOE.getMessage(), iOE);
        }
    }

    @Override
    public CacheRecord put(final CacheRecord tuple) {
        try {
            cache.putAll(Collections.singleton(tuple), System.currentTimeMillis());

        } catch (final IOException iOE) {
            Log.e(CacheEntryAdapter.class.getName(), iOE.getMessage(), iOE);
        }
        // Always returns null; no previous value is reported.
        return null;
    }
}
