/*
 * Node for one request with a uid, a Status, a joda DateTime range from van to tot, a type and a
 * label.
 */
package model;

import app.codec2.RowCodec;
import data.node.Node;
import org.joda.time.DateTime;

/**
 * A leave or swap request.
 */
public interface Aanvraag extends Node {
    RowCodec descriptor = RowCodec.getInstance();

    String getUid();
    Status getStatus();
    DateTime getVan();
    DateTime getTot();
    String getType();
    String getLabel();
}
