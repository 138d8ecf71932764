/*
 * Plays a chosen video beside a seekable thumbnail timeline so the user can pick a frame and save
 * it as a cover. onCreate reads the VideoMeta extra and builds a VideoFrameExtractor that fills
 * the TrimView with thumbnails through ThumbnailCallback. It also wires an ExoPlayer whose playing
 * state starts or stops two main-handler tasks: a 30 ms progress loop and a delayed hide of the
 * play icon. extract launches ExtractCoverCoroutine, onExtractStart shows a progress dialog, and
 * an interrupting dismissal cancels FFmpegKit. onPause and onResume carry the play-when-ready
 * state across, and onDestroy releases the player, the extractor and all pending handler work.
 */
package video.mp3.converter.ui;

import android.graphics.Color;
import androidx.appcompat.app.ActionBar;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Ref;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.BarSeekHandler;
import unnamed.BaseActivity;
import unnamed.ConvertClickListener;
import unnamed.OverlayClickListener;
import unnamed.DensityUtil;
import unnamed.EncodedStrings;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import unnamed.ExtractCoverCoroutine;
import unnamed.FrameEventRunner;
import unnamed.FrameInfo;
import unnamed.SeekListener;
import unnamed.UriUtils;
import unnamed.VideoFrameExtractor;

import video.mp3.converter.ffmpeg.meta.VideoMeta;
import video.mp3.converter.ui.fragment.ProgressFragment;
import video.mp3.converter.ui.widget.trim.TrimView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class ExtractCoverActivity extends BaseActivity implements ProgressFragment.DismissListener {

	public static final int DEFAULT_OFFSET = 0;
	public long selectedTime;
	public String outputPath;
	public VideoFrameExtractor frameExtractor;
	public ProgressFragment progressFragment;
	/**
	 * Play-when-ready as it stood at the last onPause; onResume restarts playback only when this
	 * is true.
	 */
	private boolean resumePlayback;
	public FFmpegSession exportState;
	/**
	 * Its zone is set to UTC in onCreate so a millisecond position such as 75000 formats as
	 * elapsed time and is not shifted by the device's offset.
	 */
	public final SimpleDateFormat durationFormat = new SimpleDateFormat(EncodedStrings.decode(-25429427843832L),
			Locale.US);
	public final SimpleDateFormat timeFormat = new SimpleDateFormat(EncodedStrings.decode(-25455197647608L),
			Locale.US);
	public final ProgressUpdater progressUpdater = new ProgressUpdater();
	public final HideControlsTask hideControlsTask = new HideControlsTask();
	public VideoMeta mediaFile;

	/**
	 * Moves the trim cursor, percent bar and current-time label to the player position, then
	 * reschedules itself; onIsPlayingChanged posts it on play and removes it on pause.
	 */
	public final class ProgressUpdater implements Runnable {
		ProgressUpdater() {
		}

		@Override
		public void run() {
			Player player = ((PlayerView) findCachedView(R.id.playerView)).getPlayer();
			if (player != null) {
				long curTime = player.getCurrentPosition();
				((TrimView) findCachedView(R.id.trimView)).setCurrentTime(curTime);
				LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) findCachedView(
						R.id.progressBar);
				Player player2 = ((PlayerView) findCachedView(R.id.playerView)).getPlayer();
				Long duration = player2 != null ? Long.valueOf(player2.getDuration()) : null;
				Intrinsics.checkNotNull(duration);
				// Multiplies before dividing so integer math keeps precision, e.g. position 15000
				// of duration 60000 ms gives 100*15000/60000 = 25.
				linearProgressIndicator.setProgress((int) (((long) 100 * curTime) / duration.longValue()));
				((TextView) findCachedView(R.id.curTimeTextView)).setText(durationFormat.format(Long.valueOf(curTime)));
			}
			// Posted even when no player is attached, so the loop keeps running until removed from
			// the mainHandler.
			mainHandler.postDelayed(this, 30L);
		}
	}

	/**
	 * Posted 1050 ms after playback starts; any later playing-state change removes it before it
	 * runs.
	 */
	public final class HideControlsTask implements Runnable {
		HideControlsTask() {
		}

		@Override
		public void run() {
			((ImageView) findCachedView(R.id.playControlView)).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Registered on the player, but every callback is empty.
	 */
	public static final class PlayerEventListener implements Player.Listener {

		@Override
		public void onVideoSizeChanged(VideoSize playbackEvent) {
		}

		@Override
		public void onRenderedFirstFrame() {
		}


		@Override
		public void onSurfaceSizeChanged(int width, int height) {
		}
	}

	/**
	 * Only an interrupt cancels the running command; a plain dismissal does nothing.
	 */
	@Override
	public void onDismiss(boolean interrupt) {
		if (interrupt) {
			FFmpegKit.cancel();
		}
	}

	/**
	 * Posts each FFmpeg statistics update to mainHandler so FrameEventRunner handles it on the
	 * main thread.
	 */
	@Override
	public void onFfmpegStatistics(Statistics frameEvent) {
		EncodedStrings.decode(-25876104442616L);
		mainHandler.post(new FrameEventRunner(this, frameEvent, 0));
	}

	/** Saves the chosen frame as the cover: runs ExtractCoverCoroutine on the screen's scope. */
	public final void extract() {
		// Runs on the activity's lifecycle scope, so the coroutine is cancelled when the activity
		// is destroyed.
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				new ExtractCoverCoroutine(this, null));
	}

	/** Shows the progress dialog while the frame is extracted. */
	public final void onExtractStart() {
		progressFragment = ProgressFragment.show(this, this);
	}

	/**
	 * Maps a view id to the View found for it, filled lazily by findCachedView.
	 */
	public LinkedHashMap viewCache = new LinkedHashMap<>();

	/**
	 * Returns the cached view or looks it up and caches it; a lookup that returns null is not
	 * cached, so an absent id is searched again on every call.
	 */
	public View findCachedView(int i) {
		LinkedHashMap map = viewCache;
		View view = (View) map.get(i);
		if (view == null) {
			View findViewById = findViewById(i);
			if (findViewById != null) {
				map.put(i, findViewById);
				view = findViewById;
			} else
				view = null;
		}
		return view;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_video_cover);
		durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		ImmersionBar immersionBar = ImmersionBar.with(this);
		Intrinsics.checkNotNullExpressionValue(immersionBar, EncodedStrings.decode(-25498147320568L));
		immersionBar.transparentStatusBar();
		immersionBar.init();
		setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
		ActionBar actionBar = getSupportActionBar();
		Intrinsics.checkNotNull(actionBar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		Drawable navigationIcon = ((Toolbar) findCachedView(R.id.toolbar)).getNavigationIcon();
		if (navigationIcon != null)
			navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		// mediaFile may be null, in which case a null path is passed on to the extractor and the
		// Uri code below.
		mediaFile = getIntent().getParcelableExtra(EncodedStrings.decode(-25519622157048L));
		frameExtractor = new VideoFrameExtractor(getApplicationContext(), mediaFile != null ? mediaFile.path : null,
				DensityUtil.dpToPx(this, 42.0f));
		// The extractor's scaled width is handed to loadTimeline together with the video duration.
		int b = frameExtractor.getScaledWidth();
		((TrimView) findCachedView(R.id.trimView)).setSeekMode(true);
		TrimView trimView = (TrimView) findCachedView(R.id.trimView);
		VideoFrameExtractor videoFrameExtractor = frameExtractor;
		// frameExtractor was assigned just above, so this branch runs; the throw at the end of
		// onCreate is reached only if it is null.
		if (videoFrameExtractor != null) {
			trimView.loadTimeline(videoFrameExtractor.durationMs, b);
			((TrimView) findCachedView(R.id.trimView)).setOnBarSeekListener(new BarSeekHandler(this));
			((TrimView) findCachedView(R.id.trimView)).setOnSeekListener(new SeekListener(this));
			((TrimView) findCachedView(R.id.trimView))
					.setNotifyFetchFrameListener(new TrimView.FetchFrameListener() {

						@Override
						public void onFetchRange(long from, long to, long step) {
							int tag;
							for (long time = from; time <= to; time += step) {
								FrameInfo frame = ((TrimView) findCachedView(R.id.trimView)).getFrame(time);
								if (frame == null) {
									frame = new FrameInfo();
									frame.time = time;
									((TrimView) findCachedView(R.id.trimView)).addFrame(frame);
									// The request tag is the time narrowed to int, so times above
									// Integer.MAX_VALUE milliseconds wrap to a different tag.
									tag = (int) time;
									VideoFrameExtractor videoFrameExtractor2 = frameExtractor;
									if (videoFrameExtractor2 != null) {
										videoFrameExtractor2.requestFrameFirst(time,
												new ThumbnailCallback(frame, ExtractCoverActivity.this), tag);
									} else {
										Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-25090125427448L));
										throw null;
									}
								}
							}
						}

						@Override
						public void onFetchFrame(long time) {
							if (((TrimView) findCachedView(R.id.trimView)).getFrame(time) == null) {
								FrameInfo frameInfo = new FrameInfo();
								frameInfo.time = time;
								((TrimView) findCachedView(R.id.trimView)).addFrame(frameInfo);
								int tag = (int) time;
								VideoFrameExtractor videoFrameExtractor2 = frameExtractor;
								if (videoFrameExtractor2 != null) {
									videoFrameExtractor2.requestFrame(time,
											new ThumbnailCallback(frameInfo, ExtractCoverActivity.this), tag);
								} else {
									Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-25042880787192L));
									throw null;
								}
							}
						}
					});
			((PlayerView) findCachedView(R.id.playerView)).requestFocus();
			// The holder is effectively final, so the anonymous listener below can read the player
			// through it.
			Ref.ObjectRef playerHolder = new Ref.ObjectRef<>();
			ExoPlayer.Builder exoPlayerBuilder = new ExoPlayer.Builder(this);
			exoPlayerBuilder.setRenderersFactory(new DefaultRenderersFactory(this));
			ExoPlayer exoPlayer = exoPlayerBuilder.build();
			EncodedStrings.decode(-25657061110520L);
			playerHolder.element = exoPlayer;
			// Playback starts on its own once prepare completes.
			exoPlayer.setPlayWhenReady(true);
			((ExoPlayer) playerHolder.element).addListener(new Player.Listener() {

				@Override
				public void onPlaybackStateChanged(int value) {
				}

				@Override
				public void onIsLoadingChanged(boolean state) {
				}

				@Override
				public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
				}

				@Override
				public void onPlayWhenReadyChanged(boolean state, int value) {
				}

				@Override
				public void onMediaMetadataChanged(MediaMetadata playbackError) {
				}

				@Override
				public void onTimelineChanged(Timeline timeline, int value) {
					Intrinsics.checkNotNullParameter(timeline, EncodedStrings.decode(-25218974446328L));
					// Refreshes the total-duration label from the player whenever the timeline
					// changes, using the UTC formatter.
					String format = durationFormat.format(Long.valueOf(((ExoPlayer) playerHolder.element).getDuration()));
					Intrinsics.checkNotNullExpressionValue(format, EncodedStrings.decode(-25257629151992L));
					((TextView) findCachedView(R.id.durationTextView)).setText(format);
				}

				@Override
				public void onPlaybackSuppressionReasonChanged(int value) {
				}

				@Override
				public void onTracksChanged(Tracks tracks) {
				}


				@Override
				public void onRenderedFirstFrame() {
				}

				@Override
				public void onPlayerError(PlaybackException playbackException) {
				}

				@Override
				public void onAvailableCommandsChanged(Player.Commands playerError) {
				}


				@Override
				public void onPlayerStateChanged(boolean state, int value) {
				}

				@Override
				public void onMediaItemTransition(MediaItem mediaItem, int value) {
				}


				@Override
				public void onRepeatModeChanged(int value) {
				}

				@Override
				public void onEvents(Player player, Player.Events positionInfo) {
				}

				@Override
				public void onPositionDiscontinuity(Player.PositionInfo oldInfo, Player.PositionInfo newInfo, int value) {
				}

				@Override
				public void onIsPlayingChanged(boolean isPlaying) {
					// Each change cancels any pending hide and shows the icon as pause while
					// playing or play while paused.
					mainHandler.removeCallbacks(hideControlsTask);
					((ImageView) findCachedView(R.id.playControlView)).setVisibility(View.VISIBLE);
					((ImageView) findCachedView(R.id.playControlView))
							.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
					// While playing, starts the progress loop and schedules the icon to hide; when
					// paused, only the loop stops, so the play icon stays visible.
					if (isPlaying) {
						mainHandler.post(progressUpdater);
						mainHandler.postDelayed(hideControlsTask, 1050L);
						return;
					}
					mainHandler.removeCallbacks(progressUpdater);
				}

				@Override
				public void onCues(List list) {
				}

				@Override
				public void onShuffleModeEnabledChanged(boolean state) {
				}
			});
			((ExoPlayer) playerHolder.element).addListener(new PlayerEventListener());
			((PlayerView) findCachedView(R.id.playerView)).setPlayer((Player) playerHolder.element);
			((PlayerView) findCachedView(R.id.playerView)).setUseController(false);
			((PlayerView) findCachedView(R.id.playerView)).setResizeMode(4);

			// A path that UriUtils accepts as a URI is parsed as one; any other path is wrapped in
			// a file Uri.
			Uri uri = UriUtils.isUri(mediaFile != null ? mediaFile.path : null)
					? Uri.parse(mediaFile != null ? mediaFile.path : null)
					: Uri.fromFile(new File(mediaFile != null ? mediaFile.path : null));
			((ExoPlayer) playerHolder.element).setMediaItem(MediaItem.fromUri(uri));
			((ExoPlayer) playerHolder.element).prepare();
			((TextView) findCachedView(R.id.saveButton)).setOnClickListener(new ConvertClickListener(this, 0));
			((FrameLayout) findCachedView(R.id.exo_overlay)).setOnClickListener(new OverlayClickListener(this, 0));
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-25609816470264L));
		throw null;
	}

	@Override
	public void onDestroy() {
		// Any throwable from the cleanup is rethrown unchanged through sneakyThrow, with no
		// wrapping.
		try {
			super.onDestroy();
			Player player = ((PlayerView) findCachedView(R.id.playerView)).getPlayer();
			if (player != null) {
				player.release();
			}
			VideoFrameExtractor videoFrameExtractor = frameExtractor;
			if (videoFrameExtractor != null) {
				videoFrameExtractor.retriever.release();
				// shutdownNow interrupts frame tasks still running on both executors and drops
				// those still queued.
				videoFrameExtractor.executor.shutdownNow();
				videoFrameExtractor.lifoExecutor.shutdownNow();
				TrimView trimView = (TrimView) findCachedView(R.id.trimView);
				ValueAnimator valueAnimator = trimView.animator;
				if (valueAnimator != null && valueAnimator.isRunning()) {
					trimView.animator.cancel();
				}
				// A null token removes every callback and message on mainHandler, which stops the
				// progress loop and any pending hide.
				mainHandler.removeCallbacksAndMessages(null);
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-25923349082872L));
			throw null;
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Player player = ((PlayerView) findCachedView(R.id.playerView)).getPlayer();
		if (player != null) {
			// The current state is saved before playback is forced off, so the pause does not
			// overwrite what onResume restores.
			this.resumePlayback = player.getPlayWhenReady();
			player.setPlayWhenReady(false);
		}
		View surfaceView = ((PlayerView) findCachedView(R.id.playerView)).getVideoSurfaceView();
		// GLSurfaceView needs its host to forward onPause and onResume so that its rendering
		// thread pauses and resumes with the activity.
		if (surfaceView instanceof GLSurfaceView) {
			((GLSurfaceView) surfaceView).onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Player player = ((PlayerView) findCachedView(R.id.playerView)).getPlayer();
		if (player != null && this.resumePlayback) {
			player.setPlayWhenReady(true);
		}
		View surfaceView = ((PlayerView) findCachedView(R.id.playerView)).getVideoSurfaceView();
		if (surfaceView instanceof GLSurfaceView) {
			((GLSurfaceView) surfaceView).onResume();
		}
	}

	// Rethrows any throwable, checked or not, without wrapping it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Type erasure removes the cast at runtime, so a checked throwable passes through
		// undeclared; callers write throw sneakyThrow(th) so the compiler sees the path end.
		throw (T) thrown;
	}
}
