/*
 * RangeQuery typed to DienstAccessBase with no fields of its own, described by
 * PeriodSummarySerializer.
 */
package model;

import app.codec2.PeriodSummarySerializer;

/**
 * The own shifts in a period.
 */
public interface DienstenQuery extends RangeQuery<DienstAccessBase> {
    PeriodSummarySerializer descriptor = PeriodSummarySerializer.getInstance();
}
