/*
 * Node with the short count getNettoAantal and a CellStatus, described by NettoStatusCodec.
 */
package model;

import app.codec2.NettoStatusCodec;
import data.node.Node;

/**
 * One cell of the staffing grid (QuarinixCel).
 */
public interface Cell extends Node {
    NettoStatusCodec descriptor = NettoStatusCodec.getInstance();

    short getNettoAantal();
    CellStatus getStatus();
}
