package app.access;

import app.hash.ContentHash;
import collect.immutable.KeyedList;
import data.node.HashNode;
import model.DienstAccess;
import model.DienstInfo;

/**
 * Holds only the hash; getDiensten throws UnsupportedOperationException on every call.
 */
public class DienstAccessBase extends HashNode implements DienstAccess {

    public DienstAccessBase(ContentHash hash) {
        super(hash);
    }

    @Override
    public KeyedList<DienstInfo> getDiensten() {
        throw new UnsupportedOperationException("DienstAccessBase>>getDiensten");
    }

}
