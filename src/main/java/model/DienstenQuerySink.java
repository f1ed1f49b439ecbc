/*
 * Extends HashSink with hashDienstenQuery, which receives one DienstenQuery node.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a DienstenQuery node in hashInto.
 */
public interface DienstenQuerySink extends HashSink {
    void hashDienstenQuery(DienstenQuery node);
}
