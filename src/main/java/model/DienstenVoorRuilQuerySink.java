/*
 * Extends HashSink with hashDienstenVoorRuilQuery, which receives one DienstenVoorRuilQuery node.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a DienstenVoorRuilQuery node in hashInto.
 */
public interface DienstenVoorRuilQuerySink extends HashSink {
    void hashDienstenVoorRuilQuery(DienstenVoorRuilQuery node);
}
