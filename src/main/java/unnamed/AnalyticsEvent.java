/*
 * Holds one analytics event as a name, a timestamp and its own copy of a parameter map, with
 * equals, hashCode and toString built from all three fields. Both equals and hashCode dereference
 * name, so an event with a null name throws NullPointerException from them.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsEvent {

  /**
   * event's name
   */
  public String name;

  /**
   * event's param
   */
  public final HashMap params;
  /**
   * event's timestamp
   */
  public final long timestamp;


  public AnalyticsEvent(String name, long timestamp, Map params) {
    this.name = name;
    this.timestamp = timestamp;
    this.params = new HashMap<>();
    // A null map gives an empty params map; otherwise the entries are copied, so later changes to
    // the caller's map do not reach the event.
    if (params != null) {
      this.params.putAll(params);
    }
  }

  public AnalyticsEvent clone() {
    return new AnalyticsEvent(this.name, this.timestamp, new HashMap(this.params));
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    else if (!(obj instanceof AnalyticsEvent)) {
      return false;
    }
    else {
      AnalyticsEvent other = (AnalyticsEvent) obj;
      if (this.timestamp != other.timestamp) {
        return false;
      }
      else if (!this.name.equals(other.name)) {
        return false;
      }
      else {
        return this.params.equals(other.params);
      }
    }
  }

  @Override
  public int hashCode() {
    int nameHash = this.name.hashCode();
    long time = this.timestamp;
    return (nameHash * 31 + (int) (time ^ time >>> 32)) * 31 + this.params.hashCode();
  }

  @Override
  public String toString() {
    return "Event{name='" + this.name + "', timestamp=" + this.timestamp + ", params=" + this.params.toString() + "}";
  }
}
