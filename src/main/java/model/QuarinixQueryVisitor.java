/*
 * Callback for QuarinixQuery nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a QuarinixQuery node in hashInto.
 */
public interface QuarinixQueryVisitor extends HashSink {
    void visit(QuarinixQuery node);
}
