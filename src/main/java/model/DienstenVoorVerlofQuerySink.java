/*
 * Hashing callback for DienstenVoorVerlofQuery nodes, with a method name specific to that type.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a DienstenVoorVerlofQuery node in hashInto.
 */
public interface DienstenVoorVerlofQuerySink extends HashSink {
    void hashDienstenVoorVerlofQuery(DienstenVoorVerlofQuery node);
}
