/*
 * Single callback for a tapped grid column, given with the grid's offset, interval and size.
 */
package app.quarinix;

/**
 * Receives a tap on a grid column, with the slot offset, interval and column count of the grid.
 */
public interface CellClickListener {
    void openDeelnamePager(int column, int offset, int interval, int size);
}
