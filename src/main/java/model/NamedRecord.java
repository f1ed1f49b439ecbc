package model;

import app.codec2.CellSetCodec;

/**
 * The totals row of the staffing grid (TotaalQuarinixRow).
 */
public interface NamedRecord extends CellList {
    CellSetCodec descriptor = CellSetCodec.getInstance();
}
