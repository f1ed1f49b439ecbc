/*
 * Result node that holds the participants of one grid slot as a plain List of SterkteDeelname.
 */
package model;

import app.codec2.DeelnamesCodec;
import data.node.Node;
import java.util.List;

/**
 * The people on duty in one grid slot.
 */
public interface SterkteDeelnameAccessBase extends Node {
    DeelnamesCodec descriptor = DeelnamesCodec.getInstance();

    List<SterkteDeelname> getDeelnames();
}
