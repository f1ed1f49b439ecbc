package model;

import app.hash.HashSink;

/**
 * Takes a NamedRecord node in hashInto.
 */
public interface NamedRecordSink extends HashSink {
    void hashNamedRecord(NamedRecord node);
}
