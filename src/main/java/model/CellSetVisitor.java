package model;

import app.hash.HashSink;

/**
 * Takes a CellSet node in hashInto.
 */
public interface CellSetVisitor extends HashSink {
    void visit(CellSet node);
}
