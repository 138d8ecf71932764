/*
 * An abstract supplier base that keeps a read-only view of the given map. Later changes to the
 * passed-in map still show through that view.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class ImmutableMapHolder implements Supplier {

    public final Map map;

    public ImmutableMapHolder(Map map) {
        this.map = Collections.unmodifiableMap(map);
    }
}
