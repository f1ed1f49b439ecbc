/*
 * Callback for SterkteDeelname nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a SterkteDeelname node in hashInto.
 */
public interface SterkteDeelnameVisitor extends HashSink {
    void visit(SterkteDeelname node);
}
