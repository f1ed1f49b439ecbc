/*
 * Extends HashSink with one visit overload typed to FailedCommandResult.
 */
package messages2;

import app.hash.HashSink;

/**
 * Takes a FailedCommandResult node in hashInto.
 */
public interface FailedCommandResultVisitor extends HashSink {
    void visit(FailedCommandResult node);
}
