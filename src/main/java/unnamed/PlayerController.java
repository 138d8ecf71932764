/*
 * Wraps one ExoPlayer built on the application instance. The constructor sets its audio attributes
 * and play-when-ready and registers this object as a listener on both the player and its internal
 * implementation. prepareUrl builds a progressive media source for a URL and starts it; play,
 * pause and seekTo forward to the player. Of the many callbacks, only playback-state and loading
 * changes reach the optional PlayerListener, and the rest are empty.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import video.mp3.converter.ConverterApp;

/**
 * Plays media from a URL and forwards playback callbacks to a {@link PlayerListener}.
 *
 * Methods:
 * prepareUrl(String): Prepares the player to stream content from the given URL and starts playback.
 * play(): Starts or resumes playback.
 * pause(): Pauses playback.
 * isPlaying(): Returns a boolean indicating whether the player is currently playing content.
 * getPosition(): Returns the current position of the playback, or -1 if it cannot be read.
 * seekTo(long): Seeks to a specified position in the playback.
 */

public final class PlayerController implements PlayerEvents, Player.PlayerListener {

	public final ExoPlayer player;
	public PlayerListener listener;

	public PlayerController() {
		player = new ExoPlayer.ExoPlayerBuilder(ConverterApp.getInstance()).build();
		AudioAttrs audioAttrs = new AudioAttrs(2, 1);
		player.checkThread();
		// Attributes are applied only while the player is not released.
		if (!player.released) {
			// Renderers, volume stream type, analytics and player listeners are updated only when
			// the new attributes differ from the current ones, so an equal value sends no events.
			if (!BuildInfo.areEqual(player.audioAttributes, audioAttrs)) {
				player.audioAttributes = audioAttrs;
				player.sendToRenderers(1, 3, audioAttrs);
				player.volumeManager.setStreamType(BuildInfo.streamTypeForUsage(1));

				AnalyticsDispatcher analyticsDispatcher = player.analyticsDispatcher;
				PlayerAnalyticsListener.EventTime eventTime = analyticsDispatcher.currentEventTime();
				analyticsDispatcher.sendEvent(eventTime, 1016, new AudioAttributesEvent(eventTime, audioAttrs));

				for (PlayerEvents eventListener : player.listeners) {
					eventListener.onAudioAttributesChanged(audioAttrs);
				}
			}
			// Audio focus is given null attributes; play-when-ready is then applied again using
			// the focus state that updateAudioFocus returns for the current playback state.
			player.audioFocusManager.setAudioAttributes(null);

			boolean playWhenReady = player.getPlayWhenReady();
			int updateAudioFocusState = player.audioFocusManager.updateAudioFocus(playWhenReady, player.getPlaybackState());
			player.updatePlayWhenReady(playWhenReady, updateAudioFocusState, ExoPlayer.playWhenReadyChangeReason(playWhenReady, updateAudioFocusState));
		}
		// Play-when-ready is set to true, so playback starts as soon as media is prepared.
		player.setPlayWhenReady(true);

		// Registering in both places means callbacks from both the player and its implementation
		// reach this object.
		player.listeners.add(this);
		player.impl.addListener(this);
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public void prepareUrl(String url) {
		MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
		mediaItemBuilder.uri = Uri.parse(url);
		MediaItem mediaItem = mediaItemBuilder.build();

		DataSourceFactory dataSourceFactory = new DataSourceFactory(ConverterApp.getInstance());
		ExtractorSet extractors = new ExtractorSet();
		ExtractorFactoryAdapter extractorFactory = new ExtractorFactoryAdapter(extractors);
		DrmManagerProvider drmProvider = new DrmManagerProvider();
		ExoSource source = new ExoSource();
		// Throws if the built media item has no playback properties.
		Objects.requireNonNull(mediaItem.playbackProperties);
		Object tag = mediaItem.playbackProperties.tag;
		ProgressiveSource mediaSource = new ProgressiveSource(mediaItem, dataSourceFactory, extractorFactory, drmProvider.get(mediaItem), source, 1 << 20);
		player.checkThread();
		PlayerImpl playerImpl = player.impl;
		Objects.requireNonNull(playerImpl);
		// The single-element list replaces any earlier sources; prepare and playWhenReady then
		// start the new one.
		playerImpl.setMediaSources(Collections.singletonList(mediaSource));
		player.prepare();

		player.setPlayWhenReady(true);
	}

	public void play() {
		player.setPlayWhenReady(true);
	}

	public void pause() {
		player.setPlayWhenReady(false);
	}

	/**
	 * Returns -1 when the player throws IllegalStateException, so callers must treat a negative
	 * value as unknown.
	 */
	public long getPosition() {
		try {
			return player.getCurrentPosition();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public void seekTo(long position) {
		player.seekTo(position);
	}


	@Override
	public final void onAudioAttributesChanged(AudioAttrs audioAttributes) {
	}

	@Override
	public final void onPlaybackStateChanged(int state) {
		// The listener is copied to a local so that the null check and the call use the same
		// reference.
		PlayerListener listener = this.listener;
		// Only the ended state (4) is a completed playback.
		if (listener != null && state == 4) {
			listener.onPlaybackCompleted();
		}
	}

	@Override
	public final void onLoadingChanged(boolean isLoading) {
		PlayerListener listener = this.listener;
		if (listener != null) {
			listener.onPlayingStateChanged(isLoading);
		}
	}
	@Override
	public final void onVolumeChanged(float volume) {
	}

	@Override
	public final void onAudioSessionIdChanged(int audioSessionId) {
	}

	@Override
	public final void onEventsFlushed() {
	}

	@Override
	public final void onCues(List<SubtitleCue> cues) {
	}

	@Override
	public final void onSeekProcessed() {
	}

	@Override
	public final void onRenderedFirstFrame() {
	}

	@Override
	public final void onStopped() {
	}

	@Override
	public final void onTracksChanged(TrackGroups trackGroups, TrackSelections trackSelections) {
	}

	@Override
	public final void onRepeatModeChanged(int repeatMode) {
	}

	@Override
	public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
	}

	@Override
	public final void onIsLoadingChanged(boolean loading ) {
	}

	@Override
	public final void onPlayerErrorReported(Player.PlayerError error) {
	}

	@Override
	public final void onSkipSilenceEnabledChanged(boolean enabled) {
	}

	@Override
	public final void onPlayWhenReadyChanged(boolean playWhenReady, int state) {
	}

	@Override
	public final void onPlayerError(PlaybackException error) {
	}

	@Override
	public final void onPlaybackErrorChanged(PlaybackError error) {
	}

	@Override
	public final void onPlayerStateChanged(boolean playWhenReady, int state) {
	}

	@Override
	public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
	}

	@Override
	public final void onTimelineChanged(Timeline timeline, int reason) {
	}

	@Override
	public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
	}

	@Override
	public final void onPositionInfoChanged(Player.PositionInfo positionInfo) {

	}

	@Override
	public final void onPositionDiscontinuity(Player.DiscontinuityInfo oldPosition, Player.DiscontinuityInfo newPosition, int reason) {
	}

	/**
	 * Both overrides delegate to the base policy, so retry delays and minimum retry counts are the
	 * base defaults.
	 */
	public final class ExoSource extends LoadErrorPolicy {
		@Override
		public final long getRetryDelayMsFor(LoadErrorHandling.LoadErrorInfo loadErrorInfo) {
			return super.getRetryDelayMsFor(loadErrorInfo);
		}

		@Override
		public final int getMinimumLoadableRetryCount(int dataType) {
			return super.getMinimumLoadableRetryCount(dataType);
		}
	}

	/**
	 * Set through the listener field: onPlaybackCompleted fires when the state becomes 4, and
	 * onPlayingStateChanged fires on each loading change.
	 */
	public interface PlayerListener {
		void onPlaybackCompleted();

		void onPlayingStateChanged(boolean isPlaying);
	}
}
