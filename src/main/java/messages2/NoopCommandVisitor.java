/*
 * Extends HashSink with one visit overload typed to NoopCommand.
 */
package messages2;

import app.hash.HashSink;

/**
 * Takes a NoopCommand node in hashInto.
 */
public interface NoopCommandVisitor extends HashSink {
    void visit(NoopCommand node);
}
