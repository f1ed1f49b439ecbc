/*
 * Extends HashSink with hashAanvraagCategorie, which receives one AanvraagCategorie node.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a AanvraagCategorie node in hashInto.
 */
public interface AanvraagCategorieSink extends HashSink {
    void hashAanvraagCategorie(AanvraagCategorie node);
}
