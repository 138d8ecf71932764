/*
 * A map's entry set whose size, emptiness and clearing go straight to the outer map, reached by
 * casting this to MappedStore.AsMap.EntrySet. Bulk removal and retention first try the superclass
 * versions. When those throw UnsupportedOperationException, removeAll removes elements one at a
 * time, and retainAll keeps the outer map's keys of the entries this set contains. Subclasses
 * supply contains, which the retain fallback relies on.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractEntrySet<K, V> extends SetSupport.ImprovedSet<Map.Entry<K, V>> {

  @Override
  public abstract boolean contains(Object o);

  @Override
  public final boolean removeAll(Collection<?> c) {
    try {
      // requireNonNull makes a null collection fail with NullPointerException before the fallback
      // could iterate it; that exception is not caught here.
      return super.removeAll(Objects.requireNonNull(c));
    } catch (UnsupportedOperationException e) {
      Iterator<?> iterator = c.iterator();
      boolean changed = false;
      while (iterator.hasNext()) {
        Object o = iterator.next();
        // The |= keeps changed true once any single removal succeeds, so the result reports
        // whether the set changed at all.
        changed |= ((MappedStore.AsMap.EntrySet) this).remove(o);
      }
      return changed;
    }
  }

  @Override
  public final boolean retainAll(Collection<?> c) {
      try {
        return super.retainAll(Objects.requireNonNull(c));
      } catch (UnsupportedOperationException e) {
        // capacity for the expected number of keys
        int size = c.size();
        // Sizes the key set so the expected keys fit without rehashing under HashSet's 0.75 load
        // factor. Sizes below 3 are checked non-negative and get one extra slot. For 10 the result
        // is (int)(10 / 0.75 + 1) = 14. At 2^30 or more it saturates to Integer.MAX_VALUE.
        if (size < 3) {
          Checks.checkNonnegative(size, "expectedSize");
          size++;
        } else if (size < 1073741824) {
          size = (int) (size / 0.75F + 1.0F);
        } else {
          size = Integer.MAX_VALUE;
        }
        HashSet<Object> keys = new HashSet<>(size);
        for (Object o : c) {
          // contains decides which objects are cast to Map.Entry, so any object it accepts must
          // really be an entry or the cast throws ClassCastException.
          if (contains(o)) {
            keys.add(((Map.Entry<?, ?>) o).getKey());
          }
        }
        // Retaining by key on the outer map drops every mapping whose key did not come from a
        // matched entry.
        return ((MappedStore.AsMap.EntrySet) this).outer.keySet().retainAll(keys);
      }
    }

  @Override
  public final int size() {
    return ((MappedStore.AsMap.EntrySet) this).outer.size();
  }

  @Override
  public final boolean isEmpty() {
    return ((MappedStore.AsMap.EntrySet) this).outer.isEmpty();
  }

  @Override
  public final void clear() {
    ((MappedStore.AsMap.EntrySet) this).outer.clear();
  }
}
