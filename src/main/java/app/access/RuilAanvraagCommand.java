/*
 * Implements model.RuilAanvraagCommand as a HashNode holding only the ContentHash.
 * getEigenDienstUid and getVreemdeDienstUid, the command's two uids, both throw
 * UnsupportedOperationException.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

public class RuilAanvraagCommand extends HashNode implements model.RuilAanvraagCommand {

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
