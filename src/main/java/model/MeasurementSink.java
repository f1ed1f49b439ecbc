package model;

import app.hash.HashSink;

/**
 * Takes a Measurement node in hashInto.
 */
public interface MeasurementSink extends HashSink {
    void hashMeasurement(Measurement node);
}
