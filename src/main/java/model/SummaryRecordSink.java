package model;

import app.hash.HashSink;

/**
 * Takes a SummaryRecord node in hashInto.
 */
public interface SummaryRecordSink extends HashSink {
    void hashSummaryRecord(SummaryRecord node);
}
