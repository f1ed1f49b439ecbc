/*
 * Implements model.DienstenQuery as a bare HashNode around the given ContentHash. getMax, getTot
 * and getVan each throw UnsupportedOperationException with a "DienstenQuery>>method" message
 * instead of returning a limit or a time range.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

import org.joda.time.DateTime;

public class DienstenQuery extends HashNode implements model.DienstenQuery {

    public DienstenQuery(ContentHash hash) {
        super(hash);
    }

    @Override
    public int getMax() {
        throw new UnsupportedOperationException("DienstenQuery>>getMax");
    }

    @Override
    public DateTime getTot() {
        throw new UnsupportedOperationException("DienstenQuery>>getTot");
    }

    @Override
    public DateTime getVan() {
        throw new UnsupportedOperationException("DienstenQuery>>getVan");
    }

}
