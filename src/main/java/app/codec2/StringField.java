package app.codec2;

import data.node.Node;
import model.EenzijdigeRuilAanvraagCommand;
import valuetypes.PrimitiveType;

/**
 * Reads a string from an EenzijdigeRuilAanvraagCommand. Variant 0 gives getEigenDienstUid and any
 * other variant gives getVervangerUid. The owner and code are not kept.
 */
class StringField extends PrimitiveType {
    public final int variant;
    public StringField(UidPairDescriptor fieldOwner, String fieldName, short fieldCode, int variant) {
        super(fieldName, 4);
        this.variant = variant;
    }

    @Override
    public Object extract(Node path) {
        switch (variant) {
            case 0: {
                return describeFor(path);
            }
            default: {
                return describeFor(path);
            }
        }
    }

    @Override
    public String describeFor(Node path) {
        switch (variant) {
            case 0: {
                return ((EenzijdigeRuilAanvraagCommand)path).getEigenDienstUid();
            }
            default: {
                return ((EenzijdigeRuilAanvraagCommand)path).getVervangerUid();
            }
        }
    }
}
