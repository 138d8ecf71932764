/*
 * CueTimeline with a single fixed list of TextCue that applies at every time. It reports one
 * entry, at time 0.
 */
package unnamed;

import java.util.List;

public final class SegmentSource implements CueTimeline {
    public final List<TextCue> segments;

    public SegmentSource(List<TextCue> list) {
        this.segments = list;
    }

    /**
     * Returns -1 for any time, whatever the argument.
     */
    @Override // unnamed.CueTimeline
    public final int getIndexForTime(long timeUs) {
        return -1;
    }

    @Override // unnamed.CueTimeline
    public final long getTimeUsForIndex(int index) {
        return 0;
    }

    @Override // unnamed.CueTimeline
    public final List<TextCue> getCues(long timeUs) {
        // Returns the same stored list for every time, not a copy.
        return this.segments;
    }

    @Override // unnamed.CueTimeline
    public final int getSize() {
        return 1;
    }
}
