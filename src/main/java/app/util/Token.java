/*
 * Wraps a string so that it equals another Token or a plain String with the same text, and prints
 * as that text.
 */
package app.util;

public class Token {
  protected final String value;

  public Token(final String value) {
    this.value = value;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == null) {
      return false;
    } else if (obj instanceof String) {
      return this.value.equals(obj);
    } else if (obj instanceof Token) {
      return this.value.equals(((Token) obj).value);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null value hashes to 31; otherwise the result is 31 plus the string's hash.
    result = (prime * result) + ((this.value == null) ? 0 : this.value.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return this.value;
  }

}
