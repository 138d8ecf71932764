package unnamed;

import java.util.Arrays;

/**
 * A named range with its bounds, a percent value ({@link #percent}) and a count ({@link #count}).
 */
public class RangeBucket {
  /** The name of the range bucket. */
  public final String name;

  /** The lower bound of the range. */
  public final double minBound;

  /** The upper bound of the range. */
  public final double maxBound;

  /** The percent value of this bucket. */
  public final double percent;

  /** The count of this bucket. */
  public final int count;

  /**
   * Constructs a new {@code RangeBucket}.
   *
   * @param name The bucket's name.
   * @param minBound The lower bound of the bucket.
   * @param maxBound The upper bound of the bucket.
   * @param percent The percent value of the bucket.
   * @param count The count of the bucket.
   */
  public RangeBucket(String name, double minBound, double maxBound, double percent, int count) {
    this.name = name;
    this.minBound = minBound;
    this.maxBound = maxBound;
    this.percent = percent;
    this.count = count;
  }

  /**
   * Compares this range bucket to another object by name, bounds, count and percent.
   *
   * @param obj The object to compare against.
   * @return {@code true} if all of these are equal; {@code false} otherwise.
   */
  @Override
  public boolean equals(Object obj) {
    // The instanceof check also rejects null and accepts subclasses.
    if (!(obj instanceof RangeBucket)) {
      return false;
    }

    RangeBucket other = (RangeBucket) obj;

    // Percent is compared with Double.compare, so a NaN percent matches NaN, and 0.0 does not
    // match -0.0.
    return (ObjectUtils.equal(name, other.name))
        && (maxBound == other.maxBound)
        && (minBound == other.minBound)
        && count == other.count
        && Double.compare(percent, other.percent) == 0;
  }

  /**
   * Computes a hash code for this bucket using its name, bounds, percent, and count.
   *
   * @return The computed hash code.
   */
  @Override
  public int hashCode() {
    // The fields are boxed into an array, and Arrays.hashCode hashes a null name as 0.
    return Arrays.hashCode(
        new Object[] {name, Double.valueOf(maxBound), Double.valueOf(minBound), percent, count});
  }

  /**
   * Returns a string representation of this range bucket, listing its name, bounds, percent, and
   * count.
   *
   * @return A descriptive string for debugging.
   */
  @Override
  public String toString() {
    // Fields print in this order: name, minBound, maxBound, percent, count.
    ObjectUtils.ToStringBuilder stringHelper = new ObjectUtils.ToStringBuilder(this);
    stringHelper.add("name", name);
    stringHelper.add("minBound", minBound);
    stringHelper.add("maxBound", maxBound);
    stringHelper.add("percent", percent);
    stringHelper.add("count", count);
    return stringHelper.toString();
  }
}
