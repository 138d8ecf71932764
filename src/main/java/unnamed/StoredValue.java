/*
 * Record of a named stored value with its timestamp, an encrypted flag and a maximum age; only
 * used can change after construction, and it starts false.
 */
package unnamed;

public final class StoredValue {

  public final String name;
  public final String value;
  public final long timestampMillis;
  public boolean used;
  public final boolean encrypted;
  public final long maxAgeMillis;

  public StoredValue(String name, String value, long timestamp) {
    // Shorthand that sets encrypted to false and maxAgeMillis to 0.
    this(name, value, timestamp, false, 0L);
  }

  public StoredValue(
          String name,
          String value,
          long timestamp,
          boolean encrypted,
          long maxAgeMillis) {
    this.name = name;
    this.value = value;
    this.timestampMillis = timestamp;
    this.used = false;
    this.encrypted = encrypted;
    this.maxAgeMillis = maxAgeMillis;
  }
}
