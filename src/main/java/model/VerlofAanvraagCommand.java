/*
 * Leave request naming a category uid, a subcategory uid that may be null, and the period from
 * getVan to getTot.
 */
package model;

import app.codec2.CategorySummaryCodec;
import org.joda.time.DateTime;

/**
 * Requests leave.
 */
public interface VerlofAanvraagCommand extends ShiftCommand {
    CategorySummaryCodec descriptor = CategorySummaryCodec.getInstance();

    String getCategoryUid();
    String getSubcategoryUid();
    DateTime getVan();
    DateTime getTot();
}
