/*
 * Hashing callback for TotaalQuarinixRow nodes, with a type-specific method name.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a TotaalQuarinixRow node in hashInto.
 */
public interface TotaalQuarinixRowSink extends HashSink {
    void hashTotaalQuarinixRow(TotaalQuarinixRow node);
}
