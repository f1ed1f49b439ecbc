/*
 * Extends HashSink with one visit overload typed to CellList.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a CellList node in hashInto.
 */
public interface CellListVisitor extends HashSink {
    void visit(CellList node);
}
