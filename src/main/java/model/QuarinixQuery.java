/*
 * Query for one location uid and one date, answered with a SterkteAccessBase grid.
 */
package model;

import app.codec2.DateLocationCodec;
import org.joda.time.DateTime;

/**
 * The staffing grid of a location on a day.
 */
public interface QuarinixQuery extends ShiftQuery<SterkteAccessBase> {
    DateLocationCodec descriptor = DateLocationCodec.getInstance();

    String getLocatieUID();
    DateTime getDatum();
}
