/*
 * Extends HashSink with one visit overload typed to SuccessfulCommandResult.
 */
package messages2;

import app.hash.HashSink;

/**
 * Takes a SuccessfulCommandResult node in hashInto.
 */
public interface SuccessfulCommandResultVisitor extends HashSink {
    void visit(SuccessfulCommandResult node);
}
