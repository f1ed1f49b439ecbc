/*
 * RangeQuery typed to DienstAccessBase that adds getAanstellingUID, described by
 * AanstellingSerializer.
 */
package model;

import app.codec2.AanstellingSerializer;

/**
 * The shifts of a colleague that can be taken in return.
 */
public interface DienstenVoorTerugRuilQuery extends RangeQuery<DienstAccessBase> {
    AanstellingSerializer descriptor = AanstellingSerializer.getInstance();

    String getAanstellingUID();
}
