package model;

import app.codec2.CategorySummaryCodec;
import org.joda.time.DateTime;

/**
 * Requests leave (VerlofAanvraagCommand).
 */
public interface CategorySummary extends ShiftCommand {
    CategorySummaryCodec descriptor = CategorySummaryCodec.getInstance();

    String getCategoryUid();
    String getSubcategoryUid();
    DateTime getVan();
    DateTime getTot();
}
