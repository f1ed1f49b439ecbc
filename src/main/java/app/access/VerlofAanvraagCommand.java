package app.access;

import app.hash.ContentHash;
import data.node.HashNode;

import org.joda.time.DateTime;

/**
 * Adds nothing beyond the ContentHash passed to HashNode. All four VerlofAanvraagCommand getters throw
 * UnsupportedOperationException, with messages in the form "Class>>method".
 */
public class VerlofAanvraagCommand extends HashNode implements model.VerlofAanvraagCommand {

    public VerlofAanvraagCommand(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getCategoryUid() {
        throw new UnsupportedOperationException("VerlofAanvraagCommand>>getCategoryUid");
    }

    @Override
    public DateTime getTot() {
        throw new UnsupportedOperationException("VerlofAanvraagCommand>>getTot");
    }

    @Override
    public DateTime getVan() {
        throw new UnsupportedOperationException("VerlofAanvraagCommand>>getVan");
    }

    @Override
    public String getSubcategoryUid() {
        throw new UnsupportedOperationException("VerlofAanvraagCommand>>getSubcategoryUid");
    }

}
