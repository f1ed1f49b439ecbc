/*
 * Fills, once when the class loads, the kindIndex table that MessageStreamWriter.writeList reads
 * at changeType - 1 to pick switch kind 1, 2 or 3.
 */
package json.codec;

import calendar.IntArrays;

class ChangeTypeTable {
  static final int[] kindIndex;

  static {
    kindIndex = new int[StringUtils.getIntArray().length];
    try {
      kindIndex[IntArrays.toIndex(3)] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      kindIndex[IntArrays.toIndex(1)] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      kindIndex[IntArrays.toIndex(2)] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
