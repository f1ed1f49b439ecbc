package messages2;

import app.hash.HashSink;

/**
 * Takes a AggregateCommand node in hashInto.
 */
public interface NodeVisitor extends HashSink {
    void visit(AggregateCommand node);
}
