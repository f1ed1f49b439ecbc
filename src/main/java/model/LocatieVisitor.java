/*
 * Callback for Locatie nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a Locatie node in hashInto.
 */
public interface LocatieVisitor extends HashSink {
    void visit(Locatie node);
}
