/*
 * Builds a 128-entry lookup from ASCII character to digit value. '0' to '9' map to 0 to 9, letters
 * of either case map to 10 to 35, and every other entry stays -1.
 */
package app.codec;

import java.util.Arrays;

public final class DigitValueTable {
    public static final int BYTES = Integer.SIZE / Byte.SIZE;
    /**
     * 1 << 30, the largest power of two that a positive int can hold.
     */
    public static final int MAX_POWER_OF_TWO = 1 << (Integer.SIZE -2);
    private final static byte[] digitValues;

    static {
        digitValues = new byte[128];
        Arrays.fill(digitValues, (byte)-1);
        // 0-9 -> 0-9
        for(int i = 0; i <= 9; i++)
            digitValues['0'+i] = (byte)i;
        for (int i = 0; i < 26; i++) {
            byte value = (byte) (10 + i);
            digitValues['A' + i] = value;
            digitValues['a' + i] = value;
        }
    }
}
