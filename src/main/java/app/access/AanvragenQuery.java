/*
 * Implements model.AanvragenQuery as a HashNode holding just the ContentHash. Its three query
 * values, the max and the van/tot DateTimes, cannot be read: each getter throws
 * UnsupportedOperationException with an "AanvragenQuery>>getter" message.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

import org.joda.time.DateTime;

public class AanvragenQuery extends HashNode implements model.AanvragenQuery {

    public AanvragenQuery(ContentHash hash) {
        super(hash);
    }

    @Override
    public int getMax() {
        throw new UnsupportedOperationException("AanvragenQuery>>getMax");
    }

    @Override
    public DateTime getTot() {
        throw new UnsupportedOperationException("AanvragenQuery>>getTot");
    }

    @Override
    public DateTime getVan() {
        throw new UnsupportedOperationException("AanvragenQuery>>getVan");
    }

}
