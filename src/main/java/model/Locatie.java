/*
 * Location node with a uid and a name; being both Node and Container, it can sit in the keyed
 * lists of the settings.
 */
package model;

import app.codec2.NameUidDescriptor;
import data.node.Container;
import data.node.Node;

/**
 * A location.
 */
public interface Locatie extends Node, Container {
    NameUidDescriptor descriptor = NameUidDescriptor.getInstance();

    String getUid();
    String getNaam();
}
