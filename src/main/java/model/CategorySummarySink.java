package model;

import app.hash.HashSink;

/**
 * Takes a CategorySummary node in hashInto.
 */
public interface CategorySummarySink extends HashSink {
    void hashCategorySummary(CategorySummary node);
}
