/*
 * Implements model.SubAanvraagCategorie as a HashNode that keeps only its ContentHash. getUid and
 * getLabel each throw UnsupportedOperationException, with a message made of
 * "SubAanvraagCategorie>>" and the method's name.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

public class SubAanvraagCategorie extends HashNode implements model.SubAanvraagCategorie {

    public SubAanvraagCategorie(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getUid() {
        throw new UnsupportedOperationException("SubAanvraagCategorie>>getUid");
    }

    @Override
    public String getLabel() {
        throw new UnsupportedOperationException("SubAanvraagCategorie>>getLabel");
    }

}
