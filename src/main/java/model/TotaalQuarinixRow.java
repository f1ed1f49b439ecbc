/*
 * Totals row type of the grid: a CellList with its own descriptor.
 */
package model;

import app.codec2.CellSetCodec;

/**
 * The totals row of the staffing grid.
 */
public interface TotaalQuarinixRow extends CellList {
    CellSetCodec descriptor = CellSetCodec.getInstance();
}
