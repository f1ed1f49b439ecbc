/*
 * Extends HashSink with hashDienstAccessBase, which receives one DienstAccessBase node.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a DienstAccessBase node in hashInto.
 */
public interface DienstAccessBaseSink extends HashSink {
    void hashDienstAccessBase(DienstAccessBase node);
}
