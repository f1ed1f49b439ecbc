/*
 * Command naming the uid of an own shift and the uid of the colleague who takes it over; unlike
 * RuilAanvraagCommand, no shift comes back.
 */
package model;

import app.codec2.UidPairDescriptor;

/**
 * Hands an own shift over to a colleague.
 */
public interface EenzijdigeRuilAanvraagCommand extends ShiftCommand {
    UidPairDescriptor descriptor = UidPairDescriptor.getInstance();

    String getEigenDienstUid();
    String getVervangerUid();
}
