/*
 * Marks an operation as succeeded or failed; implementations carry either the value or the
 * exception.
 */
package R;

public interface Outcome<R> {


    boolean isSuccess();

}
