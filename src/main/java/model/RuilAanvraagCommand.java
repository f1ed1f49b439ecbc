/*
 * Command swapping two shifts, both named by uid: the caller's own shift and a colleague's.
 */
package model;

import app.codec2.ServiceUidType;

/**
 * Swaps an own shift against a shift of a colleague.
 */
public interface RuilAanvraagCommand extends ShiftCommand {
    ServiceUidType descriptor = ServiceUidType.getInstance();

    String getEigenDienstUid();
    String getVreemdeDienstUid();
}
