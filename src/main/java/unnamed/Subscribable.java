/*
 * Contract for a set of lifecycle observers that can be added, removed, checked for membership,
 * offered or polled, copied as a snapshot, and queried for whether it is active.
 */
package unnamed;

import androidx.lifecycle.Observer;

public interface Subscribable {
  void addObserver(Observer observer);
  void removeObserver(Observer observer);
  Subscribable snapshot();
  boolean offer(Observer observer);
  boolean poll(Observer observer);
  boolean contains(Observer observer);
  boolean isActive();
}
