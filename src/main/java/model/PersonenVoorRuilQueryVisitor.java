/*
 * Callback for PersonenVoorRuilQuery nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a PersonenVoorRuilQuery node in hashInto.
 */
public interface PersonenVoorRuilQueryVisitor extends HashSink {
    void visit(PersonenVoorRuilQuery node);
}
