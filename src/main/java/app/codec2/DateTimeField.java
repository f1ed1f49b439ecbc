package app.codec2;

import data.node.Node;
import model.RangeQuery;
import org.joda.time.DateTime;
import valuetypes.PrimitiveType;

/**
 * Reads a date from a RangeQuery. Variant 0 gives getTot and any other variant gives getVan. The
 * owner and field code are not kept.
 */
class DateTimeField extends PrimitiveType {
    public final int variant;
    public DateTimeField(MaxTotVanDescriptor fieldOwner, String fieldName, short fieldCode, int variant) {
        super(fieldName, DATETIME);
        this.variant = variant;
    }

    @Override
    public Object extract(Node path) {
        switch (variant) {
            case 0: {
                return getDateTime(path);
            }
            default: {
                return getDateTime(path);
            }
        }
    }

    /**
     * The cast is unchecked, so a node that is not a RangeQuery throws ClassCastException.
     */
    public DateTime getDateTime(Node path) {
        switch (variant) {
            case 0: {
                return ((RangeQuery)path).getTot();
            }
            default: {
                return ((RangeQuery)path).getVan();
            }
        }
    }
}
