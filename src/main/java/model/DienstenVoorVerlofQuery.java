/*
 * RangeQuery typed to DienstAccessBase with no fields of its own, described by
 * MaxTotVanDescriptor.
 */
package model;

import app.codec2.MaxTotVanDescriptor;

/**
 * The own shifts in a requested leave period.
 */
public interface DienstenVoorVerlofQuery extends RangeQuery<DienstAccessBase> {
    MaxTotVanDescriptor descriptor = MaxTotVanDescriptor.getInstance();
}
