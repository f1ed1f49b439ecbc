/*
 * Supplies each CacheRecord's own stored key as its cache key.
 */
package app.cache;

import app.cache2.KeyProvider;

import cache2.CacheRecord;

class CacheKeyMapper implements KeyProvider<String, CacheRecord> {

    @Override
    public String get(final CacheRecord item) {
        return item.getKey();
    }
}
