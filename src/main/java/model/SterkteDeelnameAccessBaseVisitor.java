/*
 * Callback for SterkteDeelnameAccessBase nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a SterkteDeelnameAccessBase node in hashInto.
 */
public interface SterkteDeelnameAccessBaseVisitor extends HashSink {
    void visit(SterkteDeelnameAccessBase node);
}
