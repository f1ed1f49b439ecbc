/*
 * Result node of a person query: a keyed list of Address entries, one for each colleague found.
 */
package model;

import app.codec2.PersonenDescriptor;
import collect.immutable.KeyedList;
import data.node.Node;

/**
 * The colleagues found by a person query.
 */
public interface PersoonAccessBase extends Node {
    PersonenDescriptor descriptor = PersonenDescriptor.getInstance();

    KeyedList<Address> getPersonen();
}
