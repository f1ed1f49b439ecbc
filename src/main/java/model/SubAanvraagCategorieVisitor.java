/*
 * Callback for SubAanvraagCategorie nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a SubAanvraagCategorie node in hashInto.
 */
public interface SubAanvraagCategorieVisitor extends HashSink {
    void visit(SubAanvraagCategorie node);
}
