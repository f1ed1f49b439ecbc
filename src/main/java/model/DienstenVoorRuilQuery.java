/*
 * RangeQuery typed to DienstAccessBase like DienstenQuery, declaring only a PeriodStatSerializer
 * descriptor.
 */
package model;

import app.codec2.PeriodStatSerializer;

/**
 * The own shifts in a period that can be offered in a swap.
 */
public interface DienstenVoorRuilQuery extends RangeQuery<DienstAccessBase> {
    PeriodStatSerializer descriptor = PeriodStatSerializer.getInstance();
}
