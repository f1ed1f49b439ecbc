/*
 * Node whose only getter returns the Dienst nodes as a KeyedList, described by DienstenSerializer.
 */
package model;

import app.codec2.DienstenSerializer;
import collect.immutable.KeyedList;
import data.node.Node;

/**
 * The shifts found by a shift query.
 */
public interface DienstAccessBase extends Node {
    DienstenSerializer descriptor = DienstenSerializer.getInstance();

    KeyedList<Dienst> getDiensten();
}
