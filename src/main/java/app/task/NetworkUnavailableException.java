package app.task;

import java.io.IOException;

/**
 * Thrown when a network operation is attempted while no connection
 * is available.
 */
public class NetworkUnavailableException extends IOException {
    /**
     * As an IOException it becomes a Failure like any other load error.
     */
    public NetworkUnavailableException() {
        
    }
}
