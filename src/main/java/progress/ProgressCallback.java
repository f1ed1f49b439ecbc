package progress;

/**
 * Has one abstract method, so it can be supplied as a lambda.
 */
public interface ProgressCallback {

    void onStep();
}
