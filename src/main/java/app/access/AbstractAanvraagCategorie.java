/*
 * Implements model.Sample, not a category interface, on a HashNode built from the given
 * ContentHash. getUid and getLabel both throw UnsupportedOperationException on every call.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;
import model.Sample;

public class AbstractAanvraagCategorie extends HashNode implements Sample {

    public AbstractAanvraagCategorie(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getUid() {
        throw new UnsupportedOperationException("AbstractAanvraagCategorie>>getUid");
    }

    @Override
    public String getLabel() {
        throw new UnsupportedOperationException("AbstractAanvraagCategorie>>getLabel");
    }

}
