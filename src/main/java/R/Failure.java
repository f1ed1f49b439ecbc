/*
 * Failed outcome that holds the exception behind it; isSuccess always returns false, so callers
 * check it before reading the exception.
 */
package R;

public class Failure<R> implements Outcome<R> {

    private Exception exception;

    public Failure(Exception exception) {
        this.exception = exception;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    public Exception getException() {
        return exception;
    }

}
