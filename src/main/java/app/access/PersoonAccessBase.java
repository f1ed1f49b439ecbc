/*
 * Implements model.PersoonAccessBase on a HashNode holding its ContentHash. getPersonen, typed as
 * a KeyedList of Address, throws UnsupportedOperationException on every call.
 */
package app.access;

import app.hash.ContentHash;
import collect.immutable.KeyedList;
import data.node.HashNode;
import model.Address;

public class PersoonAccessBase extends HashNode implements model.PersoonAccessBase {

    public PersoonAccessBase(ContentHash hash) {
        super(hash);
    }

    @Override
    public KeyedList<Address> getPersonen() {
        throw new UnsupportedOperationException("PersoonAccessBase>>getPersonen");
    }

}
