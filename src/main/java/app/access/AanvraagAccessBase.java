/*
 * Backs model.AanvraagAccessBase with a HashNode that keeps only its ContentHash. getMinutesLeft
 * and getAanvragen both throw UnsupportedOperationException, so callers get neither the minutes
 * nor the request list from it.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;
import model.Aanvraag;

import java.util.List;

public class AanvraagAccessBase extends HashNode implements model.AanvraagAccessBase {

    public AanvraagAccessBase(ContentHash hash) {
        super(hash);
    }

    @Override
    public int getMinutesLeft() {
        throw new UnsupportedOperationException("AanvraagAccessBase>>getMinutesLeft");
    }

    @Override
    public List<Aanvraag> getAanvragen() {
        throw new UnsupportedOperationException("AanvraagAccessBase>>getAanvragen");
    }

}
