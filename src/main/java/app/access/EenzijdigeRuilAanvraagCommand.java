/*
 * Implements model.EenzijdigeRuilAanvraagCommand as a HashNode holding only the ContentHash.
 * getVervangerUid and getEigenDienstUid both throw UnsupportedOperationException, so neither uid
 * can be read through this class.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

public class EenzijdigeRuilAanvraagCommand extends HashNode implements model.EenzijdigeRuilAanvraagCommand {

    public EenzijdigeRuilAanvraagCommand(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getVervangerUid() {
        throw new UnsupportedOperationException("EenzijdigeRuilAanvraagCommand>>getVervangerUid");
    }

    @Override
    public String getEigenDienstUid() {
        throw new UnsupportedOperationException("EenzijdigeRuilAanvraagCommand>>getEigenDienstUid");
    }

}
