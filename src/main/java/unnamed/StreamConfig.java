/*
 * Record of a stream's timing, flags, version and segment layout, set once through the
 * constructor.
 */
package unnamed;

public final class StreamConfig
{
    public final long   startTime;
    public final long   endTime;
    public final long   duration;
    public final int    flags;
    public final int    version;
    public final int    count;

    public final Segment[]  segments;
    public final SourceInfo source;
    public final int index;

    /**
     * The arrays are stored as passed, so later changes by any holder of the same offsets, sizes
     * or segments arrays show through here.
     */
    public final long[]     offsets;
    public final long[]     sizes;

    /**
     * Argument order differs from field order: count and flags come first, and version sits
     * between segments and offsets.
     */
    public StreamConfig(
        int count,
        int flags,
        long startTime,
        long endTime,
        long duration,
        SourceInfo source,
        int index,
        Segment[] segments,
        int version,
        long[] offsets,
        long[] sizes
    )
    {
        this.count = count;
        this.flags = flags;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.source = source;
        this.index = index;
        this.segments = segments;
        this.version = version;
        this.offsets = offsets;
        this.sizes = sizes;
    }
}
