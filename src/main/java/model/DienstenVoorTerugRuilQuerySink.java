/*
 * Extends HashSink with hashDienstenVoorTerugRuilQuery, which receives one
 * DienstenVoorTerugRuilQuery node.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a DienstenVoorTerugRuilQuery node in hashInto.
 */
public interface DienstenVoorTerugRuilQuerySink extends HashSink {
    void hashDienstenVoorTerugRuilQuery(DienstenVoorTerugRuilQuery node);
}
