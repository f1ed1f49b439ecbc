/*
 * Enum with four constants; renaming one changes the name that is read and written.
 */
package model;

/**
 * The staffing state of a grid cell; read and written by constant name.
 */
public enum CellStatus {
    NVT, COMPLEET, OVERSCHOT, TEKORT
}
