package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

import org.joda.time.DateTime;

/**
 * Holds only the ContentHash given to HashNode; all three DienstenVoorRuilQuery getters throw
 * UnsupportedOperationException on every call.
 */
public class DienstenVoorRuilQuery extends HashNode implements model.DienstenVoorRuilQuery {

    public DienstenVoorRuilQuery(ContentHash hash) {
        super(hash);
    }

    @Override
    public int getMax() {
        throw new UnsupportedOperationException("DienstenVoorRuilQuery>>getMax");
    }

    @Override
    public DateTime getTot() {
        throw new UnsupportedOperationException("DienstenVoorRuilQuery>>getTot");
    }

    @Override
    public DateTime getVan() {
        throw new UnsupportedOperationException("DienstenVoorRuilQuery>>getVan");
    }

}
