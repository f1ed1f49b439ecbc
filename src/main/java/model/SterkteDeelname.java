/*
 * One participant entry: name, detail and phone number, all held as plain strings.
 */
package model;

import app.codec2.ContactCodec;
import data.node.Node;

/**
 * One person on duty (QuarinixDeelname).
 */
public interface SterkteDeelname extends Node {
    ContactCodec descriptor = ContactCodec.getInstance();

    String getNaam();
    String getDetail();
    String getTel();
}
