/*
 * SmallArrayMap keyed by FieldInfo whose makeImmutable first replaces the value of each repeated
 * field with an unmodifiable view of its list. It does this in both the fixed array part and the
 * overflow map, then lets the base class mark the whole map immutable.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ImmutableSmallMap extends SmallArrayMap {
    public ImmutableSmallMap(int arraySize) {
        super(arraySize);
    }

    @Override // unnamed.SmallArrayMap
    public final void makeImmutable() {
        // Skipped once the map is immutable, so lists are not wrapped a second time, but the super
        // call below still runs.
        if (!this.immutable) {
            for (int i = 0; i < getArrayEntryCount(); i++) {
                Map.Entry entry = this.entry(i);
                if (((FieldInfo) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            // Uses a shared empty iterable when the overflow map is empty.
            Iterable iterable = this.overflowEntries.isEmpty() ? EmptyCollections.EMPTY_ITERABLE : this.overflowEntries.entrySet();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Map.Entry overflowEntry = (Map.Entry) it.next();
                if (((FieldInfo) overflowEntry.getKey()).isRepeated()) {
                    overflowEntry.setValue(Collections.unmodifiableList((List) overflowEntry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
