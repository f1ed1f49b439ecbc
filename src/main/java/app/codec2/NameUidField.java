/*
 * Supplies the uid or naam string of a Locatie to NameUidDescriptor, choosing the getter by the
 * variant fixed at construction.
 */
package app.codec2;

import data.node.Node;
import model.Locatie;
import valuetypes.PrimitiveType;

/**
 * Reads a string from a Locatie. Variant 0 gives getNaam and any other variant gives getUid.
 */
class NameUidField extends PrimitiveType {
    public final int variant;
    public NameUidField(NameUidDescriptor fieldOwner, String fieldName, short fieldCode, int variant) {
        super(fieldName, 4);
        this.variant = variant;
    }

    @Override
    public Object extract(Node path) {
        // Both branches make the same call, so the variant only takes effect inside describeFor.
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
                // The cast is unchecked, so a node that is not a model.Locatie throws
                // ClassCastException.
                return ((Locatie)path).getNaam();
            }
            default: {
                return ((Locatie)path).getUid();
            }
        }
    }
}
