/*
 * Implements model.QuarinixQuery as a HashNode around its ContentHash. getLocatieUID and getDatum
 * both throw UnsupportedOperationException, so neither the location uid nor the date can be read.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

import org.joda.time.DateTime;

public class QuarinixQuery extends HashNode implements model.QuarinixQuery {

    public QuarinixQuery(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getLocatieUID() {
        throw new UnsupportedOperationException("QuarinixQuery>>getLocatieUID");
    }

    @Override
    public DateTime getDatum() {
        throw new UnsupportedOperationException("QuarinixQuery>>getDatum");
    }

}
