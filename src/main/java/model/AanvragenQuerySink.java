/*
 * Extends HashSink with hashAanvragenQuery, which receives one AanvragenQuery node.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a AanvragenQuery node in hashInto.
 */
public interface AanvragenQuerySink extends HashSink {
    void hashAanvragenQuery(AanvragenQuery node);
}
