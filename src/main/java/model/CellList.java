/*
 * Node pairing a row label with the list of its Cell nodes, described by CellListCodec.
 */
package model;

import app.codec2.CellListCodec;
import data.node.Node;
import java.util.List;

/**
 * One row of the staffing grid (QuarinixRow).
 */
public interface CellList extends Node {
    CellListCodec descriptor = CellListCodec.getInstance();

    String getLabel();
    List<Cell> getCells();
}
