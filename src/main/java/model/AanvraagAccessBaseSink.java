/*
 * Extends HashSink with hashAanvraagAccessBase, which receives one AanvraagAccessBase node.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a AanvraagAccessBase node in hashInto.
 */
public interface AanvraagAccessBaseSink extends HashSink {
    void hashAanvraagAccessBase(AanvraagAccessBase node);
}
