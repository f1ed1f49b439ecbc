package app.access;

import app.hash.ContentHash;
import data.node.HashNode;
import model.RuilAanvraag;

/**
 * Declares no state; getEigenDienstUid and getVreemdeDienstUid both always throw
 * UnsupportedOperationException.
 */
public class RuilAanvraagCommand extends HashNode implements RuilAanvraag {

    public RuilAanvraagCommand(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getEigenDienstUid() {
        throw new UnsupportedOperationException("RuilAanvraagCommand>>getEigenDienstUid");
    }

    @Override
    public String getVreemdeDienstUid() {
        throw new UnsupportedOperationException("RuilAanvraagCommand>>getVreemdeDienstUid");
    }

}
