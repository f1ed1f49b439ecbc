package model;

import app.codec2.SummaryCodec;

/**
 * The own requests in a period (AanvragenQuery).
 */
public interface SummaryRecord extends RangeQuery<AanvraagAccessBase> {
    SummaryCodec descriptor = SummaryCodec.getInstance();
}
