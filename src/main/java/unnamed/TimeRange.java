/*
 * Holds start, end and duration as nullable Longs under integer keys 0, 1 and 2. The string
 * constructor reads them from parseMap's result, and toMap writes them back under the same keys.
 */
package unnamed;

import java.util.HashMap;

public final class TimeRange extends IndexedValueMap {
    public Long start;

    public Long end;

    public Long duration;


    private TimeRange(HashMap items)
    {
        // A null map leaves all three fields null, and missing keys leave their field null.
        if(items != null){
            this.start = (Long) items.get(0);
            this.end = (Long) items.get(1);
            this.duration = (Long) items.get(2);
        }
    }

    public TimeRange(String value){
        this(IndexedValueMap.parseMap(value));
    }

    @Override
    public final HashMap toMap()
    {
        HashMap items = new HashMap<>();
        items.put(0, start);
        items.put(1, end);
        items.put(2, duration);

        return items;
    }
}
