/*
 * Node that is also a Container, so its single getUid declaration serves as the key in keyed
 * lists; the other getters all return strings.
 */
package model;

import app.codec2.UserProfileType;
import data.node.Container;
import data.node.Node;

/**
 * A colleague (Persoon).
 */
public interface Address extends Node, Container {
    UserProfileType descriptor = UserProfileType.getInstance();

    String getUid();
    String getAanstellingUID();
    String getVoornaam();
    String getTussenvoegsel();
    String getAchternaam();
    String getTelefoonnummer();
    String getEmail();
}
