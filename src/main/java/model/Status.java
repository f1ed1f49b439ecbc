/*
 * Four request states; since they are read and written by name, renaming a constant breaks stored
 * or sent values.
 */
package model;

/**
 * The state of a request; read and written by constant name.
 */
public enum Status {
    OPEN, AKKOORD, AFGEWEZEN, GEANNULEERD
}
