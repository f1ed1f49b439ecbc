/*
 * Builds a namespaced Cache for the current session. The peeked passport session's login and
 * resource prefix every stored tag. Both fall back to "anonymous" when forceAnonymous is set or no
 * session exists. Each call opens a fresh ValueCacheHelper tagged with the model info and wraps a
 * new NamespacedCache in a CacheEntryAdapter.
 */
package app.cache;

import android.content.Context;

import app.session.SessionContext;

import sync.client.PassportSession;

import app.cache2.Cache;
import cache2.CacheRecord;

public class CacheFactory {

    public CacheFactory(final Context context, final SessionContext sessionContext) {
        this.context = context;
        this.sessionContext = sessionContext;
    }

    private final Context context;
    private final SessionContext sessionContext;

    public Cache<String, CacheRecord> createCache(final boolean forceAnonymous) {
        final PassportSession passportSession = sessionContext.getClient().peek();

        // Both fallbacks are the same, so every anonymous caller shares one namespace.
        final String login = (!forceAnonymous && null != passportSession) ? passportSession.getLogin() : "anonymous";
        final String resource = (!forceAnonymous && null != passportSession) ? passportSession.getResource() : "anonymous";

        final ValueCacheHelper cacheHelper = new ValueCacheHelper(context, sessionContext.getModelInfo().getTag());
        final NamespacedCache diskCache = new NamespacedCache(login, resource, sessionContext.getTransport(), sessionContext.getCache(), cacheHelper);
        return new CacheEntryAdapter(diskCache);
    }
}
