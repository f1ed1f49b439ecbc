/*
 * Extends HashSink with one visit overload typed to QueryResult.
 */
package messages2;

import app.hash.HashSink;

/**
 * Takes a QueryResult node in hashInto.
 */
public interface QueryResultVisitor extends HashSink {
    void visit(QueryResult node);
}
