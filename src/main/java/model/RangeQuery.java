/*
 * Base of the period queries: getVan and getTot bound the period, and getMax caps how many items
 * the result holds.
 */
package model;

import app.codec2.ReportDescriptor;
import data.node.Node;
import org.joda.time.DateTime;

/**
 * A query over a period, with at most max items.
 */
public interface RangeQuery<T extends Node> extends ShiftQuery<T> {
    ReportDescriptor descriptor = ReportDescriptor.getInstance();

    int getMax();
    DateTime getVan();
    DateTime getTot();
}
