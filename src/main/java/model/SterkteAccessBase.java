/*
 * Grid result: the rows of cells, plus two minute values, an interval and an offset.
 */
package model;

import app.codec2.RowsType;
import data.node.Node;
import java.util.List;

/**
 * The staffing grid of a location and day.
 */
public interface SterkteAccessBase extends Node {
    RowsType descriptor = RowsType.getInstance();

    List<CellList> getRows();
    int getMinutenInterval();
    int getMinutenOffset();
}
