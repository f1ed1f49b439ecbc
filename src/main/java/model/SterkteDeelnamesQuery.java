/*
 * Query for the participants at one location uid between getVan and getTot, answered with a
 * SterkteDeelnameAccessBase.
 */
package model;

import app.codec2.LocationPeriodCodec;
import org.joda.time.DateTime;

/**
 * The people on duty at a location in a period (QuarinixDeelnamesQuery).
 */
public interface SterkteDeelnamesQuery extends ShiftQuery<SterkteDeelnameAccessBase> {
    LocationPeriodCodec descriptor = LocationPeriodCodec.getInstance();

    String getLocatieUID();
    DateTime getVan();
    DateTime getTot();
}
