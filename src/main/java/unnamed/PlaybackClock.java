/*
 * Extrapolates a media position from a base position and the elapsed-realtime moment it was set,
 * scaled by the playback speed while started. When stopped, it reports baseUs unchanged. Both
 * resetPosition and speed changes rebase the clock, so past time keeps the speed it ran at.
 */
package unnamed;

import android.os.SystemClock;

public final class PlaybackClock implements PositionClock {
    public PlaybackSettings playbackSettings = PlaybackSettings.DEFAULT;
    public long baseUs = 0;
    public long baseElapsedMs = 0;
    public boolean started = false;

    @Override
    public PlaybackSettings getPlaybackSettings() {
        throw null;
    }

    public void syncTo(PositionClock clock) {
        resetPosition(clock.getPositionUs());
        this.playbackSettings = clock.getPlaybackSettings();
    }

    @Override
    public long getPositionUs() {
        long j = this.baseUs;
        if (this.started) {
            // Milliseconds of real time since the position was last rebased.
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.baseElapsedMs;
            PlaybackSettings settings = this.playbackSettings;
            // At speed 1 the milliseconds are converted to microseconds directly; otherwise they
            // are multiplied by scaledUsPerMs, so 500 ms with scaledUsPerMs 2000 adds 1,000,000
            // µs.
            j += settings.speed == 1.0f ? TimeUtil.msToUs(elapsedRealtime) : elapsedRealtime * settings.scaledUsPerMs;
        }
        return j;
    }

    @Override
    public PlaybackSettings setPlaybackSettings(PlaybackSettings settings) {
        if (this.started) {
            // Folds the time accrued at the old speed into baseUs before switching, so that time
            // is not rescaled by the new speed.
            resetPosition(getPositionUs());
        }
        this.playbackSettings = settings;
        return settings;
    }

    public void resetPosition(long positionUs) {
        this.baseUs = positionUs;
        // When stopped, only baseUs moves; the real-time anchor is taken only while started.
        if (this.started) {
            this.baseElapsedMs = SystemClock.elapsedRealtime();
        }
    }
}
