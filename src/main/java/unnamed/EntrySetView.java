/*
 * Abstract entry-set view that casts itself to the concrete MapContainer.BackingMap.EntrySet and
 * reads size, emptiness and clearing from that subclass's owning map. Bulk removal first tries the
 * iterator-based superclass methods. When those throw UnsupportedOperationException, removeAll
 * removes elements one by one and retainAll retains by key through the map's key set.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class EntrySetView<K, V> extends SetSupport.BaseSet<Map.Entry<K, V>> {
  @Override
  public int size() {
    return ((MapContainer.BackingMap.EntrySet) this).this$1.size();
  }

  @Override
  public void clear() {
    ((MapContainer.BackingMap.EntrySet) this).this$1.clear();
  }

  @Override
  public abstract boolean contains(Object o);

  @Override
  public final boolean isEmpty() {
    return ((MapContainer.BackingMap.EntrySet) this).this$1.isEmpty();
  }

  @Override
  public final boolean removeAll(Collection<?> c) {
    try {
      Objects.requireNonNull(c);
      return super.removeAll(c);
    } catch (UnsupportedOperationException e) {
      // if the iterators don't support remove
      Iterator<?> iterator = c.iterator();
      boolean changed = false;
      while (iterator.hasNext()) {
        Object o = iterator.next();
        // The fallback removes each element separately, and changed becomes true if any single
        // removal succeeded.
        changed |= ((MapContainer.BackingMap.EntrySet) this).remove(o);
      }
      return changed;
    }
  }

  @Override
  public final boolean retainAll(Collection<?> c) {
    try {
      Objects.requireNonNull(c);
      return super.retainAll(c);
    } catch (UnsupportedOperationException e) {
      // if the iterators don't support remove
      // Size the key set so that it can hold all entries without rehashing.
      int capacity = c.size();
      // Capacity rule for the expected size: below 3 it is size plus 1, after negatives are
      // rejected. Otherwise it is size/0.75 + 1, so 4 elements give 6. Sizes at or above 2^30
      // saturate to Integer.MAX_VALUE.
      if (capacity < 3) {
        Checks.checkNonnegative(capacity, "expectedSize");
        capacity++;
      } else if (capacity < 1073741824) {
        capacity = (int) (capacity / 0.75F + 1.0F);
      } else {
        capacity = Integer.MAX_VALUE;
      }
      HashSet<Object> keys = new HashSet<>(capacity);
      for (Object o : c) {
        // The contains check runs before the cast. Matching entries are then kept by key alone,
        // through the key set.
        if (contains(o)) {
          Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
          keys.add(entry.getKey());
        }
      }
      return ((MapContainer.BackingMap.EntrySet) this).this$1.keySet().retainAll(keys);
    }
  }
}
