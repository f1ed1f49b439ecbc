/*
 * Implements model.PersonenVoorRuilQuery as a HashNode that keeps only the ContentHash. Next to
 * the max and the van/tot range it has a getFilter string. All four getters throw
 * UnsupportedOperationException, with a message made of "PersonenVoorRuilQuery>>" and the getter's
 * name.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

import org.joda.time.DateTime;

public class PersonenVoorRuilQuery extends HashNode implements model.PersonenVoorRuilQuery {

    public PersonenVoorRuilQuery(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getFilter() {
        throw new UnsupportedOperationException("PersonenVoorRuilQuery>>getFilter");
    }

    @Override
    public int getMax() {
        throw new UnsupportedOperationException("PersonenVoorRuilQuery>>getMax");
    }

    @Override
    public DateTime getTot() {
        throw new UnsupportedOperationException("PersonenVoorRuilQuery>>getTot");
    }

    @Override
    public DateTime getVan() {
        throw new UnsupportedOperationException("PersonenVoorRuilQuery>>getVan");
    }

}
