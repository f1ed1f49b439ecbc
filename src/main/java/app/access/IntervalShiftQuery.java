/*
 * Implements RangeQuery<T> on a HashNode that stores only the ContentHash. The type parameter T,
 * bounded by Node, only fills in RangeQuery<T>, and no member here uses it. getMax, getTot and
 * getVan each throw UnsupportedOperationException.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;
import data.node.Node;
import model.RangeQuery;

import org.joda.time.DateTime;

public class IntervalShiftQuery<T extends Node> extends HashNode implements RangeQuery<T> {

    public IntervalShiftQuery(ContentHash hash) {
        super(hash);
    }

    @Override
    public int getMax() {
        throw new UnsupportedOperationException("IntervalShiftQuery>>getMax");
    }

    @Override
    public DateTime getTot() {
        throw new UnsupportedOperationException("IntervalShiftQuery>>getTot");
    }

    @Override
    public DateTime getVan() {
        throw new UnsupportedOperationException("IntervalShiftQuery>>getVan");
    }

}
