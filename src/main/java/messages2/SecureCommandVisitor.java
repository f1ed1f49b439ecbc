/*
 * Extends HashSink with one visit overload typed to SecureCommand.
 */
package messages2;

import app.hash.HashSink;

/**
 * Takes a SecureCommand node in hashInto.
 */
public interface SecureCommandVisitor extends HashSink {
    void visit(SecureCommand node);
}
