/*
 * Keeps a current event, a previous event and a history list. clone builds a new pair from a clone
 * of current and adds a clone of each history event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class SnapshotPair {
   public AnalyticsEvent current;
   public final ArrayList<AnalyticsEvent> history;
   public AnalyticsEvent previous;

   public SnapshotPair() {
      this.current = new AnalyticsEvent("", 0L, (String)null);
      this.previous = new AnalyticsEvent("", 0L, (String)null);
      this.history = new ArrayList<>();
   }

   /**
    * previous is taken from event.clone() instead of sharing the current reference.
    */
   public SnapshotPair(AnalyticsEvent event) {
      this.current = event;
      this.previous = event.clone();
      this.history = new ArrayList<>();
   }

   @Override
   public final Object clone() throws CloneNotSupportedException {
      // The copy's previous comes from cloning the cloned current, not from this.previous, so a
      // previous that has diverged from current is not carried over.
      SnapshotPair copy = new SnapshotPair(this.current.clone());
      Iterator<AnalyticsEvent> iterator = this.history.iterator();

      while(iterator.hasNext()) {
         AnalyticsEvent event = iterator.next();
         copy.history.add(event.clone());
      }

      return copy;
   }
}
