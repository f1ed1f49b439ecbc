/*
 * Hands out copies of the leading values of a fixed five-value table and turns one-based positions
 * into indexes.
 */
package calendar;

public final class IntArrays {
    public static final int[] VALUES = {1, 2, 3, 4, 5};

    /**
     * An n above 5 makes arraycopy throw, and a negative n fails at the allocation.
     */
    public static int[] copyPrefix(int n) {
        int[] cp = new int[n];
        System.arraycopy(VALUES, 0, cp, 0, n);
        return cp;
    }

    public static int[] firstThree() {
        return copyPrefix(3);
    }

    /**
     * For example, 3 gives 2 and 0 throws.
     */
    public static int toIndex(int i) {
        if (i == 0) {
            throw new NullPointerException();
        }
        return i - 1;
    }
}
