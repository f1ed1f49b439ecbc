/*
 * Callback for RuilAanvraagCommand nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a RuilAanvraagCommand node in hashInto.
 */
public interface RuilAanvraagCommandVisitor extends HashSink {
    void visit(RuilAanvraagCommand node);
}
