/*
 * Implements model.Locatie as a HashNode around its ContentHash. getUid and getNaam both throw
 * UnsupportedOperationException rather than returning an id or a name.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

public class Locatie extends HashNode implements model.Locatie {

    public Locatie(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getUid() {
        throw new UnsupportedOperationException("Locatie>>getUid");
    }

    @Override
    public String getNaam() {
        throw new UnsupportedOperationException("Locatie>>getNaam");
    }

}
