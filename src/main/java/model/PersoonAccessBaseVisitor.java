/*
 * Callback for PersoonAccessBase nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a PersoonAccessBase node in hashInto.
 */
public interface PersoonAccessBaseVisitor extends HashSink {
    void visit(PersoonAccessBase node);
}
