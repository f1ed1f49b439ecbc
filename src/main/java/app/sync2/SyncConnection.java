package app.sync2;

/**
 * A connection a StubSynchronizer sends and retrieves nodes through.
 */
public interface SyncConnection {
}
