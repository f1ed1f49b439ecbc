/*
 * Implements model.DienstAccessBase on a HashNode holding the ContentHash. getDiensten throws
 * UnsupportedOperationException, so no KeyedList of Dienst comes from it.
 */
package app.access;

import app.hash.ContentHash;
import collect.immutable.KeyedList;
import data.node.HashNode;
import model.Dienst;

public class DienstAccessBase extends HashNode implements model.DienstAccessBase {

    public DienstAccessBase(ContentHash hash) {
        super(hash);
    }

    @Override
    public KeyedList<Dienst> getDiensten() {
        throw new UnsupportedOperationException("DienstAccessBase>>getDiensten");
    }

}
