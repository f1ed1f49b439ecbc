/*
 * Implements model.SterkteDeelnamesQuery as a HashNode holding only the ContentHash. getTot,
 * getVan and getLocatieUID each throw UnsupportedOperationException, so neither the range nor the
 * location uid is available.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;
import model.SterkteDeelnamesQuery;

import org.joda.time.DateTime;

public class QuarinixDeelnamesQuery extends HashNode implements SterkteDeelnamesQuery {

    public QuarinixDeelnamesQuery(ContentHash hash) {
        super(hash);
    }

    @Override
    public DateTime getTot() {
        throw new UnsupportedOperationException("QuarinixDeelnamesQuery>>getTot");
    }

    @Override
    public DateTime getVan() {
        throw new UnsupportedOperationException("QuarinixDeelnamesQuery>>getVan");
    }

    @Override
    public String getLocatieUID() {
        throw new UnsupportedOperationException("QuarinixDeelnamesQuery>>getLocatieUID");
    }

}
