/*
 * Visitor-style callback for EenzijdigeRuilAanvraagCommand nodes, added on top of HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a EenzijdigeRuilAanvraagCommand node in hashInto.
 */
public interface EenzijdigeRuilAanvraagCommandVisitor extends HashSink {
    void visit(EenzijdigeRuilAanvraagCommand node);
}
