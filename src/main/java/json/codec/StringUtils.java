/*
 * Static string helpers that concatenate values or build StringBuilders, plus getIntArray, whose
 * length sizes ChangeTypeTable.kindIndex.
 */
package json.codec;

import calendar.IntArrays;

public final class StringUtils {

  public static int[] getIntArray() {
    return IntArrays.copyPrefix(2 + 1);
  }

  /**
   * Appends to the caller's builder and returns all its text, including anything it held before.
   */
  public static String appendClassName(Class clazz, StringBuilder str, String part) {
    str.append(clazz.getName());
    str.append(part);
    return str.toString();
  }

  public static String concat(String prefix, int index) {
    return prefix + index;
  }

  /**
   * String concatenation uses the fragment's toString, or "null" when it is null.
   */
  public static String concat(String prefix, androidx.fragment.app.Fragment fragment, String arrow) {
    return prefix + fragment + arrow;
  }

  public static String concat(String version, String string) {
    return version + string;
  }

  public static String concat(String a, String str, String b) {
    return a + str + b;
  }

  /**
   * Like appendClassName, returns the builder's whole content, not just the two parts.
   */
  public static String appendAll(StringBuilder str, String part, String part1) {
    str.append(part);
    str.append(part1);
    return str.toString();
  }

  public static StringBuilder newBuilder(String str) {
    return new StringBuilder().append(str);
  }

  public static StringBuilder newBuilder(String modString, String newString, String podString) {
    return new StringBuilder().append(modString).append(newString).append(podString);
  }
}
