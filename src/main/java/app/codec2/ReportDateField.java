package app.codec2;

import data.node.Node;
import model.RangeQuery;
import org.joda.time.DateTime;
import valuetypes.PrimitiveType;

/**
 * Reads a date from a RangeQuery. Variant 0 gives getTot and any other variant gives getVan. The
 * owner and code are not kept.
 */
class ReportDateField extends PrimitiveType {
    public final int variant;
    public ReportDateField(ReportDescriptor fieldOwner, String fieldName, short fieldCode, int variant) {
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
     * The cast is unchecked, so any other node type throws ClassCastException.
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
