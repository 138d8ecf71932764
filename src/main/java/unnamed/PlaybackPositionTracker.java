/*
 * Tracks how far an AudioTrack has actually played, in frames, starting from the track's 32-bit
 * playback head. configure must run first: it binds the track, reads the sample rate and resets
 * wrap, offset and stall state. reset later drops the track, and getPlaybackHeadPosition then
 * fails in requireNonNull until configure runs again. getPlaybackHeadPosition extends the raw head
 * into a 64-bit count and applies pause, passthrough and stall corrections; isStuck compares that
 * count with the frames written.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.util.Objects;

public final class PlaybackPositionTracker {
	public interface Listener {
		void onPositionFramesMismatch(long timestampPositionFrames, long timestampSystemTimeUs, long playbackPositionUs,
				long systemTimeUs);

		void onSystemTimeUsMismatch();

		void onInvalidLatency(long latency);

		void onUnderrun(int bufferSize, long bufferDurationUs);

		void onInvalidTimestamp(long timestampPositionFrames, long timestampSystemTimeUs, long playbackPositionUs,
				long systemTimeUs);
	}

	public AudioTrack audioTrack;
	public int sampleRate;

	public long bufferDurationUs;
	public boolean isPcm;

	public long lastCheckTime;
	public long playbackHeadBase;
	public long lastRawPlaybackHead;
	/**
	 * Counts how many times the unsigned 32-bit head went backwards; each wrap adds 2^32 frames to
	 * the result.
	 */
	public long playheadWrapCount;
	public long playheadOffset;
	public boolean hasData;
	public long pendingFrames;
	public long lastCountedFrames;
	public TimestampPoller audioTimestampPoller;

	public boolean needsPassthroughWorkaround;

	public long pauseStartTime;

	public boolean isStarted;

	public long stopPosition;
	public float playbackSpeed;
	public long stallStartTime;

	public int bufferSize;
	public final Listener listener;

	public boolean hasAudioTimestamp;

	public final long[] pendingPositionsBuffer;
	public int lastStuckIndex;

	public int stuckCount;
	public long lastSystemTime;

	public Method getLatencyMethod;
	public long latencyUs;

	public long pausePlaybackHead;

	public long pendingFrames2;

	public long stopPosition2;

	public int outputPcmFrameSize;

	/**
	 * Needs sampleRate from configure, because the division throws while it is 0. For example,
	 * 4800 frames at 48000 Hz gives 100000 µs.
	 */
	public final long framesToDurationUs(long frames) {
		return frames * 1000000L / sampleRate;
	}

	public final long getPlaybackHeadPosition() {
		AudioTrack audioTrack = Objects.requireNonNull(this.audioTrack);
		// -9223372036854775807L marks pauseStartTime as unset. When it is set, the position is
		// extrapolated as elapsed µs times sampleRate / 1e6 frames, capped at stopPosition. For
		// example, 500000 µs at 48000 Hz adds 24000 frames to pausePlaybackHead.
		if (pauseStartTime != -9223372036854775807L) {
			long elapsedTimeSinceStopUs = (SystemClock.elapsedRealtime() * 1000L - this.pauseStartTime)
					* (long) sampleRate / 1000000L;
			return Math.min(stopPosition, pausePlaybackHead + elapsedTimeSinceStopUs);
		}
		int state = audioTrack.getPlayState();
		if (state == AudioTrack.PLAYSTATE_STOPPED) {
			return 0;
		}
		// The track reports a signed int; masking reads it as unsigned, so 0xFFFFFFFF counts as
		// 4294967295, not -1.
		long rawPlaybackHeadPosition = 0xFFFFFFFFL & (long) audioTrack.getPlaybackHeadPosition();
		if (needsPassthroughWorkaround) {
			// A paused track that reads 0 takes the last raw head as its offset, so the position
			// keeps counting from where it was.
			if (state == AudioTrack.PLAYSTATE_PAUSED && rawPlaybackHeadPosition == 0) {
				playheadOffset = lastRawPlaybackHead;
			}
			rawPlaybackHeadPosition += playheadOffset;
		}
		if (BuildInfo.SDK_INT <= 29) {
			// On API 29 and lower, a 0 that follows a positive reading while playing is treated as
			// a stall. The last head is returned and the stall start is recorded once, and the
			// wrap check below is skipped, so the 0 is not counted as a wrap.
			if (rawPlaybackHeadPosition == 0 && lastRawPlaybackHead > 0 && state == AudioTrack.PLAYSTATE_PLAYING) {
				if (stallStartTime == -9223372036854775807L) {
					stallStartTime = SystemClock.elapsedRealtime();
				}
				return lastRawPlaybackHead;
			} else {
				stallStartTime = -9223372036854775807L;
			}
		}
		// A decrease means the 32-bit counter wrapped. For example, last 4294967290 and now 5
		// gives wrap count 1 and a result of 5 + 4294967296 = 4294967301.
		if (lastRawPlaybackHead > rawPlaybackHeadPosition) {
			playheadWrapCount++;
		}
		lastRawPlaybackHead = rawPlaybackHeadPosition;
		return rawPlaybackHeadPosition + (playheadWrapCount << 32);
	}

	public final boolean isStuck(long writtenFrames) {
		// Stuck when more frames were written than the head has reached, or, with the passthrough
		// workaround, when a paused track reads 0.
		final boolean isStuck = writtenFrames > getPlaybackHeadPosition()
				|| (needsPassthroughWorkaround && Objects.requireNonNull(audioTrack).getPlayState() == AudioTrack.PLAYSTATE_PAUSED
				&& getPlaybackHeadPosition() == 0);
		return isStuck;
	}

	public final void reset() {
		playbackHeadBase = 0;
		stuckCount = 0;
		lastStuckIndex = 0;
		lastCountedFrames = 0;
		lastCheckTime = 0;
		stopPosition2 = 0;
		hasData = false;
		audioTrack = null;
		audioTimestampPoller = null;
	}

	public final void configure(AudioTrack audioTrack, boolean outputEncodingIsPassthrough, int outputEncoding,
			int outputPcmFrameSize, int bufferSize) {
		this.audioTrack = audioTrack;
		this.outputPcmFrameSize = outputPcmFrameSize;
		this.bufferSize = bufferSize;
		audioTimestampPoller = new TimestampPoller(audioTrack);
		sampleRate = audioTrack.getSampleRate();
		// Encodings 5 and 6 need the passthrough workaround before API 23.
		needsPassthroughWorkaround = outputEncodingIsPassthrough
				&& BuildInfo.SDK_INT < 23 && (outputEncoding == 5 || outputEncoding == 6);
		this.isPcm = BuildInfo.isPcmEncoding(outputEncoding);
		// The buffer duration comes from bufferSize bytes divided by the frame size; for example,
		// 19200 / 4 = 4800 frames, which is 100000 µs at 48000 Hz. Non-PCM output gets the unset
		// marker.
		bufferDurationUs = this.isPcm ? framesToDurationUs(bufferSize / outputPcmFrameSize) : -9223372036854775807L;
		lastRawPlaybackHead = 0;
		playheadWrapCount = 0;
		playheadOffset = 0;
		hasAudioTimestamp = false;
		pauseStartTime = -9223372036854775807L;
		stallStartTime = -9223372036854775807L;
		latencyUs = 0;
		lastSystemTime = 0;
		playbackSpeed = 1f;
	}

	public PlaybackPositionTracker(Listener listener) {
		this.listener = listener;
		// getLatency is looked up by reflection on API 18 and above; if it is absent,
		// getLatencyMethod stays null.
		if (BuildInfo.SDK_INT >= 18) {
			try {
				getLatencyMethod = AudioTrack.class.getMethod("getLatency", null);
			} catch (NoSuchMethodException e) {
				// There's no guarantee this method exists.  Do nothing.
			}
		}
		pendingPositionsBuffer = new long[10];
	}

}
