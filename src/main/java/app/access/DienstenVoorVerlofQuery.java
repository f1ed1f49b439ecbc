/*
 * Implements model.DienstenVoorVerlofQuery on a HashNode built from the given ContentHash. It
 * stores nothing else, and getMax, getTot and getVan all throw UnsupportedOperationException, so
 * any caller that reads the limit or the range fails immediately.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

import org.joda.time.DateTime;

public class DienstenVoorVerlofQuery extends HashNode implements model.DienstenVoorVerlofQuery {

    public DienstenVoorVerlofQuery(ContentHash hash) {
        super(hash);
    }

    @Override
    public int getMax() {
        throw new UnsupportedOperationException("DienstenVoorVerlofQuery>>getMax");
    }

    @Override
    public DateTime getTot() {
        throw new UnsupportedOperationException("DienstenVoorVerlofQuery>>getTot");
    }

    @Override
    public DateTime getVan() {
        throw new UnsupportedOperationException("DienstenVoorVerlofQuery>>getVan");
    }

}
