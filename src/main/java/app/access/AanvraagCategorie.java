package app.access;

import app.hash.ContentHash;
import collect.immutable.KeyedList;
import data.node.HashNode;
import model.SubAanvraagCategorie;

/**
 * Adds no state. getSubcategorien, getUid and getLabel all throw UnsupportedOperationException, so
 * none of the AanvraagCategorie data is reachable through this class.
 */
public class AanvraagCategorie extends HashNode implements model.AanvraagCategorie {

    public AanvraagCategorie(ContentHash hash) {
        super(hash);
    }

    @Override
    public KeyedList<SubAanvraagCategorie> getSubcategorien() {
        throw new UnsupportedOperationException("AanvraagCategorie>>getSubcategorien");
    }

    @Override
    public String getUid() {
        throw new UnsupportedOperationException("AanvraagCategorie>>getUid");
    }

    @Override
    public String getLabel() {
        throw new UnsupportedOperationException("AanvraagCategorie>>getLabel");
    }

}
