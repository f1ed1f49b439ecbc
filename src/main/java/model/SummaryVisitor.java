package model;

import app.hash.HashSink;

/**
 * Takes a Summary node in hashInto.
 */
public interface SummaryVisitor extends HashSink {
    void visit(Summary node);
}
