/*
 * Maps 33-bit, 90 kHz presentation timestamps onto a microsecond timeline that starts at a chosen
 * first sample time. reset chooses that start, and the first adjustTimestamp call then fixes
 * timeOffsetUs so that sample lands on it, with every later time getting the same offset.
 * ptsToTimestampUs first unwraps the 33-bit counter against the last time seen and then converts
 * ticks to microseconds. Every method locks the instance, and notifyAll wakes any thread waiting
 * on it once the offset becomes known.
 */
package unnamed;

import java.util.Objects;

public final class PtsClock {
    public final ThreadLocal threadLocalTime = new ThreadLocal<>();
    public long timeOffsetUs;
    public long lastPts;
    public long timestampUs;

    public PtsClock(){
        reset(0L);
    }

    public final synchronized void reset(long first) {
        timestampUs = first;
        // Long.MAX_VALUE as first means times pass through with a zero offset; any other value
        // leaves the offset at the unset marker -9223372036854775807 until the first
        // adjustTimestamp call fixes it.
        timeOffsetUs = first == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        lastPts = -9223372036854775807L;
    }

    public final synchronized long getTimestampUs() {
        // Long.MAX_VALUE and Long.MAX_VALUE - 1 are not real start times, so both are reported as
        // the unset marker.
        return timestampUs != Long.MAX_VALUE && timestampUs != 9223372036854775806L ? timestampUs : -9223372036854775807L;
    }

    public final synchronized long getTimeOffsetUs() {
        return timeOffsetUs;
    }

    public final synchronized long ptsToTimestampUs(long pts){
        if (pts != -9223372036854775807L) {
            long l;
            if (lastPts != -9223372036854775807L) {
                // pick the 33-bit wraparound of pts closest to the last one
                l = lastPts * 90000L / 1000000L;
                // Example: a lastPts of 1000000 us gives l = 90000 ticks and wrapCount1 = (2^32 +
                // 90000) / 2^33 = 0, so the candidates are pts - 2^33 and pts; for pts 90090 the
                // plain pts is nearer and is kept.
                long wrapCount1 = (4294967296L + l) / 8589934592L;
                long closestWrap1 = (wrapCount1 -1)* 8589934592L + pts;
                long closestWrap2 =  wrapCount1 * 8589934592L + pts;
                if (Math.abs(closestWrap1 - l) < Math.abs(closestWrap2 - l)) {
                    pts = closestWrap1;
                } else {
                    pts = closestWrap2;
                }
            }
            // Converts ticks to microseconds at 90 kHz; for example, 90090 ticks becomes 1001000
            // us.
            l = (pts * 1000000L / 90000L);
            return adjustTimestamp(l);
        } else {
            return -9223372036854775807L;
        }
    }

    public final synchronized long adjustTimestamp(long time) {
      if (this.timeOffsetUs == -9223372036854775807L) {
         // Long.MAX_VALUE - 1 means the start time comes from this thread's ThreadLocal, which
         // must be set beforehand or requireNonNull throws.
         long localTimeOffsetUs = this.timestampUs == 9223372036854775806L ? Objects.requireNonNull((Long)this.threadLocalTime.get()) : this.timestampUs;
          this.timeOffsetUs = localTimeOffsetUs - time;
         notifyAll();
      }

      // lastPts keeps the unadjusted microsecond time, which the next ptsToTimestampUs call turns
      // back into ticks to choose a wrap.
      this.lastPts = time;
      return time + this.timeOffsetUs;
   }
}
