/*
 * Implements model.DienstenVoorTerugRuilQuery as a HashNode that keeps only its ContentHash.
 * Besides the max and the van/tot range that the other query classes here also declare, it has
 * getAanstellingUID. All four getters throw UnsupportedOperationException, and each message names
 * the class and the getter.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

import org.joda.time.DateTime;

public class DienstenVoorTerugRuilQuery extends HashNode implements model.DienstenVoorTerugRuilQuery {

    public DienstenVoorTerugRuilQuery(ContentHash hash) {
        super(hash);
    }

    @Override
    public int getMax() {
        throw new UnsupportedOperationException("DienstenVoorTerugRuilQuery>>getMax");
    }

    @Override
    public DateTime getTot() {
        throw new UnsupportedOperationException("DienstenVoorTerugRuilQuery>>getTot");
    }

    @Override
    public DateTime getVan() {
        throw new UnsupportedOperationException("DienstenVoorTerugRuilQuery>>getVan");
    }

    @Override
    public String getAanstellingUID() {
        throw new UnsupportedOperationException("DienstenVoorTerugRuilQuery>>getAanstellingUID");
    }

}
