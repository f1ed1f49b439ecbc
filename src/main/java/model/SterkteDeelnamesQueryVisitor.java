/*
 * Callback for SterkteDeelnamesQuery nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a SterkteDeelnamesQuery node in hashInto.
 */
public interface SterkteDeelnamesQueryVisitor extends HashSink {
    void visit(SterkteDeelnamesQuery node);
}
