/*
 * Keyed record with a uid and a label, shared by leave categories and subcategories so both fit
 * keyed lists.
 */
package model;

import app.codec2.KeyedRecordCodec;
import data.node.Container;
import data.node.Node;

/**
 * Common base of a leave category and its subcategories.
 */
public interface Sample extends Node, Container {
    KeyedRecordCodec descriptor = KeyedRecordCodec.getInstance();

    String getUid();
    String getLabel();
}
