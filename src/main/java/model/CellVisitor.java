/*
 * Extends HashSink with one visit overload typed to Cell.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a Cell node in hashInto.
 */
public interface CellVisitor extends HashSink {
    void visit(Cell node);
}
