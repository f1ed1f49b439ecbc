/*
 * Successful outcome that holds the result value, which may be null; isSuccess always returns
 * true.
 */
package R;

public class Success<R> implements Outcome<R> {


    private R result;

    public Success(R result) {
        this.result = result;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    public R getValue() {
        return result;
    }
}
