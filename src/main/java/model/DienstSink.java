/*
 * Extends HashSink with hashDienst, which receives one Dienst node.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a Dienst node in hashInto.
 */
public interface DienstSink extends HashSink {
    void hashDienst(Dienst node);
}
