/*
 * Carries the server's ModelVersion from a 603 reply. isServerVersionNewer is true when the
 * requested version exceeds the maximum, for example requested 5 against a maximum of 3.
 */
package app.sync3;

import com.ag5.sync.connection.ModelVersion;

import java.io.IOException;

public class VersionMismatchException extends IOException {
    private ModelVersion version;
    public VersionMismatchException(ModelVersion version) {
        super(version.toString());
        this.version = version;
    }

    public ModelVersion getVersion() {
        return version;
    }

    public boolean isServerVersionNewer() {
        return version.getRequestedVersion() > version.getMaxVersion();
    }
}
