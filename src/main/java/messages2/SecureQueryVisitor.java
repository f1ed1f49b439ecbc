/*
 * Extends HashSink with one visit overload taking a SecureQuery of any type.
 */
package messages2;

import app.hash.HashSink;

/**
 * Takes a SecureQuery node in hashInto.
 */
public interface SecureQueryVisitor extends HashSink {
    void visit(SecureQuery<?> node);
}
