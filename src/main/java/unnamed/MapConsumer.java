/*
 * Callback that takes a raw Map and returns nothing.
 */
package unnamed;

import java.util.Map;

public interface MapConsumer {
    void accept(Map map);
}
