/*
 * A Chunk that also carries a separate durationUs. It passes the fixed data type 1 and the start
 * and end times up to Chunk.
 */
package unnamed;

import java.util.Objects;

public abstract class AbstractTimedChunk extends Chunk {

  public final long durationUs;

  public AbstractTimedChunk(
      DataSource dataSource,
      DataSpec dataSpec,
      TrackFormat trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      long startTimeUs,
      long endTimeUs,
      long durationUs) {
    super(
        dataSource,
        dataSpec,
        1,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        startTimeUs,
        endTimeUs);
    // trackFormat is checked only after the superclass constructor has already received it.
    Objects.requireNonNull(trackFormat);
    this.durationUs = durationUs;
  }
}
