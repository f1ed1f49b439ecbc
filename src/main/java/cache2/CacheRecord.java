/*
 * Pairs a cache key with the QueryResult stored under it. Equality compares both fields, and two
 * nulls in the same field count as equal.
 */
package cache2;

import messages2.QueryResult;

public class CacheRecord {
  private final String key;
  private final QueryResult entry;

  public CacheRecord(String key, QueryResult entry) {
    this.key = key;
    this.entry = entry;
  }

  public String getKey() {
    return key;
  }

  public QueryResult getEntry() {
    return entry;
  }

  @Override
  public boolean equals(Object o) {
    if(this == o) {
      return true;
    } else if(o == null || !(o instanceof CacheRecord)) {
      return false;
    } else {
      CacheRecord other = (CacheRecord)o;
      return (this.key == other.key || this.key != null && this.key.equals(other.key)) && (this.entry == other.entry || this.entry != null && this.entry.equals(other.entry));
    }
  }

  @Override
  public int hashCode() {
    // Sums the two field hashes, so records equal by both non-null fields hash alike.
    return key.hashCode() + entry.hashCode();
  }
}
