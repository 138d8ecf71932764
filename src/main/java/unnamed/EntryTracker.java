/*
 * Keeps per-key entry state in a synchronized map, with a synchronized list for ordering, under
 * one tracker key. updateEntry only changes state for keys already in the map. It records the
 * first event seen and can mark an entry as current.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EntryTracker {
  public final String key;
  public final List order;
  public final Map entries;
  public Session primary;
  public Event latest;
  public EntryState current;

  public EntryTracker(String key) {
    this.primary = null;
    this.latest = null;
    this.current = null;
    this.entries = Collections.synchronizedMap(new HashMap());
    this.order = Collections.synchronizedList(new ArrayList());
    this.key = key;
  }

  public final void updateEntry(Event entry, long timestamp, Payload payload, boolean makeCurrent) {
    final String key = entry.key;
    // Unknown keys are ignored; no new state is created for them.
    if (!entries.containsKey(key)) {
      return;
    } else {
      // Only the first event that updates a known key is kept as latest; later ones do not replace
      // it.
      if (latest == null) {
        this.latest = entry;
      }

      EntryState state = (EntryState) entries.get(key);
      state.timestamp = timestamp;
      state.payload = payload;
      SettingKey field = Settings.SETTING_KEY;
      // The entry becomes current only when the global setting is true and the caller passes
      // makeCurrent.
      if (((Boolean) Registry.config.store.get(field)).booleanValue() && makeCurrent) {
        this.current = state;
      }
    }
  }
}
