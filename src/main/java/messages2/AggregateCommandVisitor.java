/*
 * Extends HashSink with one visit overload typed to AggregateCommand.
 */
package messages2;

import app.hash.HashSink;

/**
 * Takes a AggregateCommand node in hashInto.
 */
public interface AggregateCommandVisitor extends HashSink {
    void visit(AggregateCommand node);
}
