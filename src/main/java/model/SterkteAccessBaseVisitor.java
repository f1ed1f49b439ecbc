/*
 * Callback for SterkteAccessBase nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a SterkteAccessBase node in hashInto.
 */
public interface SterkteAccessBaseVisitor extends HashSink {
    void visit(SterkteAccessBase node);
}
