/*
 * Extends HashSink with hashAanvraag, which receives one Aanvraag node.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a Aanvraag node in hashInto.
 */
public interface AanvraagSink extends HashSink {
    void hashAanvraag(Aanvraag node);
}
