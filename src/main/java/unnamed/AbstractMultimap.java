/*
 * Keeps a backing map from each key to its own value collection, plus a running count of all
 * values in size. Outside code changes that count through the static helpers. Subclasses supply an
 * empty collection for each new key through createCollection.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Base for multimaps that keep a collection of values per key in a backing map.
 */
public abstract class AbstractMultimap extends BaseCollectionMap implements Serializable{

    public transient int size;
    public final transient Map map;

    public AbstractMultimap(Map map) {
        // The map has to start empty so that size, which starts at zero, matches what the map
        // holds.
        Checks.checkArgument(map.isEmpty());

        this.map = map;
    }

    /**
     * The post- helpers return the size before the change, and the add and subtract helpers return
     * it after; for size 5, postIncrementSize returns 5 and leaves 6.
     */
    public static int postIncrementSize(AbstractMultimap multimap){return  multimap.size++;}

    public static int postDecrementSize(AbstractMultimap multimap){return  multimap.size--;}

    public static int addToSize(AbstractMultimap multimap , int delta){return  multimap.size += delta;}

    public static int subtractFromSize(AbstractMultimap multimap , int delta){return  multimap.size -= delta;}

    public abstract Collection createCollection();

    public final void clear() {
        // Each value collection is emptied before the map is cleared, so collections still held
        // elsewhere become empty too; size then drops to zero to match.
        for (Object collection : map.values()) {
            Collection cl = (Collection) collection;
            cl.clear();
        }
        map.clear();
        size = 0;
    }
  }
