/*
 * Signals a send whose reply decoded to no nodes at all.
 */
package app.sync3;

import java.io.IOException;

public class EmptyResponseException extends IOException {
    public EmptyResponseException(String message) {
        super(message);
    }
}
