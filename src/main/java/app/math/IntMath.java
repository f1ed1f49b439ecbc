package app.math;

import java.math.RoundingMode;

/**
 * Integer division and base-2 logarithm with an explicit RoundingMode.
 */
public final class IntMath {

    public static int divide(int p, int q, RoundingMode mode) {
        // Fails with NullPointerException on a null mode even when the division is exact.
        mode.getClass();

        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }

        // Java truncates toward zero: -7 / 2 gives div -3 and rem -1.
        int div = p / q;
        int rem = p - q * div;
        if (rem == 0) {
            return div;
        }

        /*
         * Normal Java division rounds towards 0, consistent with RoundingMode.DOWN.
         * We just have to deal with the cases where rounding towards 0 is wrong,
         * which typically depends on the sign of p / q.
         *
         * signum is 1 if p and q are both nonnegative or both negative, and -1 otherwise.
         */
        int signum = (p^q)>>31 | 1;

        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                increment = rem != 0;

                if (!increment) {
                    break;
                }
                throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");

            case DOWN:
                increment = false;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case FLOOR:
                increment = signum < 0;
                break;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                int absRem = Math.abs(rem);
                // Compares |rem| with |q| - |rem| instead of doubling rem. For 5 / 2, rem 1 gives
                // 1 - 1 = 0, exactly half.
                final int cmpRemainderToHalf = absRem - (Math.abs(q) - absRem);
                if (cmpRemainderToHalf == 0) {  // exactly half
                    // On a tie, HALF_UP moves away from zero, HALF_EVEN only when div is odd, and
                    // HALF_DOWN never. So 5 / 2 gives 3, 2 and 2.
                    increment = (mode == RoundingMode.HALF_UP) |
                            ((mode == RoundingMode.HALF_EVEN) & ((div & 1) != 0));
                } else {
                    increment = cmpRemainderToHalf > 0; // closer to the higher value
                }
                break;
            default:
                throw new AssertionError();
        }
        // Adding signum steps away from zero: -7 / 2 with UP gives -4, and with CEILING stays -3.
        return increment ? div + signum : div;
    }
    public static int log2(final int x, final RoundingMode mode) {
        // Zero and negative input are rejected for every mode.
        if (x <= 0) {
            throw new IllegalArgumentException("x (" + x + ") must be > 0");
        }
        int res;

        switch (mode) {
            case UNNECESSARY:
                // x & (x - 1) clears the lowest set bit, so it is zero only for a single set bit:
                // 8 passes and 12 throws.
                if (!((x > 0) & ((x & (x - 1)) == 0))) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                // x is an exact power of two: fall through to the floor result
            case DOWN:
            case FLOOR:
                // Floor from the bit length: 8 and 12 both have 28 leading zeros, giving 3.
                res = (31 - Integer.numberOfLeadingZeros(x));
                break;

            case UP:
            case CEILING:
                // Using x - 1 makes powers of two exact: 8 gives 32 - 29 = 3, 9 gives 32 - 28 = 4,
                // and 1 gives 0.
                res = (32 - Integer.numberOfLeadingZeros(x - 1));
                break;

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // Since sqrt(2) is irrational, log2(x) - logFloor cannot be exactly 0.5
                {
                    int leadingZeros = Integer.numberOfLeadingZeros(x);
                    // The unsigned shift by x's own leading-zero count puts the constant at x's
                    // bit length. cmp is negative exactly when x is larger, and all three half
                    // modes share the result because no tie can occur.
                    int cmp = (SQRT2_FLOOR_31_BITS >>> leadingZeros) - x;
                    // add one when x lies above 2^logFloor * sqrt(2)
                    res = ((31 - leadingZeros) + ((cmp >>> 31)));
                }
                break;
            default:
                throw new AssertionError();
        }

        return res;
    }
    private static final int SQRT2_FLOOR_31_BITS = 0xB504F333;


    /**
     * Static helpers only; the class is never instantiated.
     */
    private IntMath() {}
}
