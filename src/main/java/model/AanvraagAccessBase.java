/*
 * Node holding a list of Aanvraag nodes and an int balance, described by RequestsCodec.
 */
package model;

import app.codec2.RequestsCodec;
import data.node.Node;
import java.util.List;

/**
 * The own requests and the leave balance in minutes.
 */
public interface AanvraagAccessBase extends Node {
    RequestsCodec descriptor = RequestsCodec.getInstance();

    List<Aanvraag> getAanvragen();
    int getMinutesLeft();
}
