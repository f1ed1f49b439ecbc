/*
 * RangeQuery typed to AanvraagAccessBase, with SummaryCodec as its descriptor.
 */
package model;

import app.codec2.SummaryCodec;

/**
 * The own requests in a period.
 */
public interface AanvragenQuery extends RangeQuery<AanvraagAccessBase> {
    SummaryCodec descriptor = SummaryCodec.getInstance();
}
