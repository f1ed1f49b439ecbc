package animation;

import android.view.animation.Interpolator;

/**
 * A class that uses a lookup table to map inputs to outputs using linear interpolation.
 */
abstract class LookupInterpolator implements Interpolator {
    private final float[] values;
    private final float step;

    /**
     * Initialize a LookupInterpolator with the provided table of values.
     *
     * @param values The table of values to use in linear interpolation.
     */
    protected LookupInterpolator(float[] values) {
        // At least two values are needed for step to be finite.
        this.values = values;

        // Assuming the intervals between each value are equal in X.
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // Edge cases
        if (input >= 1f) {
            return 1f;
        } else if (input <= 0f) {
            return 0f;
        }

        final int position = (int) ((values.length - 1) * input);
        // Keeps index + 1 inside the table.
        final int index = Math.min(position, values.length - 2);

        final float x = input - (index * step);
        // With 5 values, step is 0.25; input 0.6 gives index 2, x 0.1 and t 0.4.
        final float t = x / step;

        return values[index] + (t * (values[index + 1] - values[index]));
    }
}
