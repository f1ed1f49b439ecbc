/*
 * Range query for colleagues, narrowed by a name filter and capped by the inherited maximum,
 * answered with a PersoonAccessBase.
 */
package model;

import app.codec2.FilteredReportDescriptor;

/**
 * Colleagues whose name matches the filter.
 */
public interface PersonenVoorRuilQuery extends RangeQuery<PersoonAccessBase> {
    FilteredReportDescriptor descriptor = FilteredReportDescriptor.getInstance();

    String getFilter();
}
