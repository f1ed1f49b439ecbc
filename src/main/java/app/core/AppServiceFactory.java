/*
 * Session builder that takes the installation ID, config, service name, files directory, timeout
 * and serializer from the App and its settings. It also supplies a report metadata contributor and
 * the session's cache. That cache has two tiers: an in-memory cache with a max age, backed by a
 * disk cache wrapped in a cleaner.
 */
package app.core;

import app.cache.ResourceCacheAdapter;
import app.cache.ResourceDiskCache;
import app.cache.ValueCacheHelper;
import app.cache2.Cache;
import app.cache2.CacheBuilder;
import app.cache2.CleaningCache;
import app.cache2.TieredCache;
import app.hash.ContentHash;
import app.logging.MetadataContributor;
import app.session.Environment;
import app.session.SessionBuilder;
import data.node.Node;
import data.node.TypeInfo;

class AppServiceFactory extends SessionBuilder {

    private final App app;

    public AppServiceFactory(App application, Environment environment) {
        super(environment,
                application.getInstallationId(),
                application.getConfig(),
                application.getSettings().getServiceName(),
                application.getFilesDir(),
                application.getSettings().getConnectionTimeout(),
                application.getSerializer()
        );
        this.app = application;
    }

    @Override
    protected MetadataContributor createMetadataContributor() {
        return new ReportMetadataProvider(app);
    }

    @Override
    protected Cache<ContentHash, Node> createCache() {
        CacheBuilder<ContentHash,Node> builder = CacheBuilder.create(transport.getTypeResolver());
        // 600000 is ten minutes if read as milliseconds, the same unit in which the disk tier's
        // ten-day figure is written.
        builder.withMaxAge(600000);
        Cache<ContentHash,Node> memoryCache = builder.build();
        TypeInfo config = app.getConfig();
        // Without a config the tag defaults to 1.
        Short host = (config == null ? 1 : config.getTag());
        ValueCacheHelper valueCacheHelper = new ValueCacheHelper(app, host);
        // The same memoryCache instance is used inside the disk cache and as the front tier below,
        // so both layers share its entries.
        ResourceDiskCache resourceCache = new ResourceDiskCache(transport, memoryCache, valueCacheHelper);
        ResourceCacheAdapter cacheAdapter = new ResourceCacheAdapter(resourceCache, transport.getTypeResolver());
        CleaningCache diskCache = new CleaningCache<>(cacheAdapter, 864000000 /*10 days*/, 3600000 /* 1 hour */, 1000);
        return new TieredCache<>(memoryCache, diskCache);
    }
}
