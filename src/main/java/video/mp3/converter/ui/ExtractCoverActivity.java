package video.mp3.converter.ui;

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

import unnamed.BarSeekListener;
import unnamed.BaseActivity;
import unnamed.ConvertClickListener;
import unnamed.CutClickListener;
import unnamed.DensityUtil;
import unnamed.EncodedStrings;
import unnamed.ExportState;
import unnamed.FrameEvent;
import unnamed.FrameEventRunnable;
import unnamed.FrameInfo;
import unnamed.FrameLoadCallback;
import unnamed.MediaFile;
import unnamed.NullChecks;
import unnamed.PlaybackError;
import unnamed.PlaybackEvent;
import unnamed.PlaybackEventListener;
import unnamed.PlayerFactory;
import unnamed.PlayerHolder;
import unnamed.ScreenHelper;
import unnamed.SeekListener;
import unnamed.TrackGroups;
import unnamed.TrackSelections;
import unnamed.UriUtils;
import unnamed.VideoFrameExtractor;
import unnamed.eu0;
import unnamed.jq1;
import unnamed.n51;
import unnamed.p51;
import unnamed.r51;
import unnamed.uh1;
import unnamed.w0;

import video.mp3.converter.ui.fragment.ProgressFragment;
import video.mp3.converter.ui.widget.trim.TrimView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Screen for picking a video frame: the trim strip shows thumbnails along the timeline and a
 * muted-control player shows the current position.
 */
public final class ExtractCoverActivity extends BaseActivity implements ProgressFragment.DismissListener {

	public static final int DEFAULT_OFFSET = 0;
	public long selectedTime;
	public String outputPath;
	public VideoFrameExtractor frameExtractor;
	public ProgressFragment progressFragment;
	public ExportState exportState;
	public final SimpleDateFormat durationFormat = new SimpleDateFormat(EncodedStrings.decode(-25429427843832L),
			Locale.US);
	public final SimpleDateFormat timeFormat = new SimpleDateFormat(EncodedStrings.decode(-25455197647608L),
			Locale.US);
	public final ProgressUpdater progressUpdater = new ProgressUpdater();
	public final HideControlsTask hideControlsTask = new HideControlsTask();
	public MediaFile mediaFile;

	/**
	 * Reschedules itself every 30 ms while playback runs; started when playback begins and removed
	 * when it stops.
	 */
	public final class ProgressUpdater implements Runnable {
		ProgressUpdater() {
		}

		@Override
		public void run() {
			r51 player = ((PlayerView) findCachedView(R.id.playerView)).getPlayer();
			if (player != null) {
				long curTime = player.v();
				((TrimView) findCachedView(R.id.trimView)).setCurrentTime(curTime);
				LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) findCachedView(
						com.anythink.sdk.core.R.id.progressBar);
				r51 player2 = ((PlayerView) findCachedView(R.id.playerView)).getPlayer();
				// Duration is read again from the player; a zero duration would make the
				// percentage division below throw ArithmeticException.
				Long duration = player2 != null ? Long.valueOf(player2.getDuration()) : null;
				NullChecks.checkNotNull(duration);
				// Multiplying by 100 before dividing keeps integer precision, e.g. 2500 ms of
				// 10000 ms gives 25.
				linearProgressIndicator.setProgress((int) (((long) 100 * curTime) / duration.longValue()));
				((TextView) findCachedView(R.id.curTimeTextView)).setText(durationFormat.format(Long.valueOf(curTime)));
			}
			// Posted even when no player is attached, so the loop keeps running until removed from
			// the handler.
			handler.postDelayed(this, 30L);
		}
	}

	/**
	 * Hides the play/pause icon; posted 1050 ms after playback starts so the icon fades from view
	 * only while playing.
	 */
	public final class HideControlsTask implements Runnable {
		HideControlsTask() {
		}

		@Override
		public void run() {
			((ImageView) findCachedView(R.id.playControlView)).setVisibility(View.INVISIBLE);
		}
	}

	public static final class PlayerEventListener implements PlaybackEventListener {

		@Override
		public void a(PlaybackEvent playbackEvent) {
		}

		@Override
		public void d() {
		}

		@Override
		public void i() {
		}

		@Override
		public void k0(int width, int height) {
		}
	}

	/**
	 * Only a finished dismissal is passed on; a cancelled one does nothing.
	 */
	@Override
	public void onDismiss(boolean finished) {
		if (finished) {
			ScreenHelper.handleDismiss();
		}
	}

	@Override
	public void onFrameFetched(FrameEvent frameEvent) {
		EncodedStrings.decode(-25876104442616L);
		// Frame events are handed to the main thread through the handler before touching views.
		handler.post(new FrameEventRunnable(this, frameEvent));
	}

	/**
	 * Caches views by id so repeated lookups in the 30 ms loop skip findViewById; ids not found
	 * are not cached and are looked up again next time.
	 */
	public LinkedHashMap viewCache = new LinkedHashMap<>();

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
		ImmersionBar immersionBar = ImmersionBar.with(this);
		NullChecks.checkExpressionNotNull(immersionBar, EncodedStrings.decode(-25498147320568L));
		immersionBar.k();
		immersionBar.e();
		T((Toolbar) findCachedView(R.id.toolbar));
		w0 actionBar = R();
		NullChecks.checkNotNull(actionBar);
		actionBar.n(true);
		actionBar.m(true);
		Drawable navigationIcon = ((Toolbar) findCachedView(R.id.toolbar)).getNavigationIcon();
		if (navigationIcon != null)
			navigationIcon.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
		mediaFile = getIntent().getParcelableExtra(EncodedStrings.decode(-25519622157048L));
		// Thumbnails are sized to 42 dp converted to pixels; a null path is passed through when no
		// media file came with the intent.
		frameExtractor = new VideoFrameExtractor(getApplicationContext(), mediaFile != null ? mediaFile.path : null,
				DensityUtil.dpToPx(this, 42.0f));
		int b = frameExtractor.getFrameStep();
		((TrimView) findCachedView(R.id.trimView)).setSeekMode(true);
		TrimView trimView = (TrimView) findCachedView(R.id.trimView);
		VideoFrameExtractor videoFrameExtractor = frameExtractor;
		if (videoFrameExtractor != null) {
			// The trim view is laid out from the extractor's duration and frame step; it must be
			// set up before listeners start requesting frames.
			trimView.setup(videoFrameExtractor.durationMs, b);
			((TrimView) findCachedView(R.id.trimView)).setOnBarSeekListener(new BarSeekListener(this));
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
									// The time is used as the request tag, truncated to int; times
									// past Integer.MAX_VALUE ms wrap.
									tag = (int) time;
									VideoFrameExtractor videoFrameExtractor2 = frameExtractor;
									if (videoFrameExtractor2 != null) {
										// These range requests go through requestFrameFirst, while
										// single fetches use requestFrame.
										videoFrameExtractor2.requestFrameFirst(time,
												new FrameLoadCallback(frame, ExtractCoverActivity.this), tag);
									} else {
										NullChecks.throwUninitialized(EncodedStrings.decode(-25090125427448L));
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
									NullChecks.throwUninitialized(EncodedStrings.decode(-25042880787192L));
									throw null;
								}
							}
						}
					});
			((PlayerView) findCachedView(R.id.playerView)).requestFocus();
			PlayerHolder playerHolder = new PlayerHolder<>();
			uh1.a exoPlayerBuilder = new uh1.a(this);
			exoPlayerBuilder.b(new PlayerFactory(this));
			uh1 exoPlayer = exoPlayerBuilder.a();
			EncodedStrings.decode(-25657061110520L);
			playerHolder.value = exoPlayer;
			// Playback starts as soon as the player is prepared.
			exoPlayer.t(true);
			((uh1) playerHolder.value).e.f0(new r51.b() {

				@Override
				public void B(int value) {
				}

				@Override
				public void N(boolean state) {
				}

				@Override
				public void O(n51 playbackParameters) {
				}

				@Override
				public void P(boolean state, int value) {
				}

				@Override
				public void Q(PlaybackError playbackError) {
				}

				@Override
				public void S(jq1 timeline, int value) {
					NullChecks.checkParameterNotNull(timeline, EncodedStrings.decode(-25218974446328L));
					String format = durationFormat.format(Long.valueOf(((uh1) playerHolder.value).getDuration()));
					NullChecks.checkExpressionNotNull(format, EncodedStrings.decode(-25257629151992L));
					((TextView) findCachedView(R.id.durationTextView)).setText(format);
				}

				@Override
				public void T(int value) {
				}

				@Override
				public void X(TrackGroups trackGroups, TrackSelections trackSelections) {
				}

				@Override
				public void b() {
				}

				@Override
				public void c() {
				}

				@Override
				public void c0(p51 playbackException) {
				}

				@Override
				public void d0(r51.a playerError) {
				}

				@Override
				public void f() {
				}

				@Override
				public void g0(boolean state, int value) {
				}

				@Override
				public void h0(eu0 mediaItem, int value) {
				}

				@Override
				public void i0() {
				}

				@Override
				public void k(int value) {
				}

				@Override
				public void l(r51.c positionInfo) {
				}

				@Override
				public void m(r51.e oldInfo, r51.e newInfo,
						int value) {
				}

				@Override
				public void n0(boolean isPlaying) {
					handler.removeCallbacks(hideControlsTask);
					((ImageView) findCachedView(R.id.playControlView)).setVisibility(View.VISIBLE);
					((ImageView) findCachedView(R.id.playControlView))
							.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
					if (isPlaying) {
						handler.post(progressUpdater);
						handler.postDelayed(hideControlsTask, 1050L);
						return;
					}
					// Stops the progress loop when playback pauses or ends.
					handler.removeCallbacks(progressUpdater);
				}

				@Override
				public void q(List list) {
				}

				@Override
				public void v(boolean state) {
				}
			});
			((uh1) playerHolder.value).h.add(new PlayerEventListener());
			((PlayerView) findCachedView(R.id.playerView)).setPlayer((r51) playerHolder.value);
			((PlayerView) findCachedView(R.id.playerView)).setUseController(false);
			((PlayerView) findCachedView(R.id.playerView)).setResizeMode(4);

			// Strings that look like URIs are parsed directly; others are treated as file paths.
			Uri uri = UriUtils.isUri(mediaFile != null ? mediaFile.path : null)
					? Uri.parse(mediaFile != null ? mediaFile.path : null)
					: Uri.fromFile(new File(mediaFile != null ? mediaFile.path : null));
			((uh1) playerHolder.value).E(eu0.b(uri));
			((uh1) playerHolder.value).b();
			((TextView) findCachedView(R.id.saveButton)).setOnClickListener(new ConvertClickListener(this, 0));
			((FrameLayout) findCachedView(R.id.exo_overlay)).setOnClickListener(new CutClickListener(this, 0));
			return;
		}
		NullChecks.throwUninitialized(EncodedStrings.decode(-25609816470264L));
		throw null;
	}

	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
			r51 player = ((PlayerView) findCachedView(R.id.playerView)).getPlayer();
			if (player != null) {
				player.a();
			}
			VideoFrameExtractor videoFrameExtractor = frameExtractor;
			if (videoFrameExtractor != null) {
				videoFrameExtractor.retriever.release();
				videoFrameExtractor.executor.shutdownNow();
				videoFrameExtractor.lifoExecutor.shutdownNow();
				TrimView trimView = (TrimView) findCachedView(R.id.trimView);
				ValueAnimator valueAnimator = trimView.animator;
				if (valueAnimator != null && valueAnimator.isRunning()) {
					trimView.animator.cancel();
				}
				handler.removeCallbacksAndMessages(null);
				return;
			}
			NullChecks.throwUninitialized(EncodedStrings.decode(-25923349082872L));
			throw null;
		} catch (Throwable th) {
			// Any throwable is rethrown unchanged, checked exceptions included.
			throw sneakyThrow(th);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// GL-backed surfaces need their own pause and resume calls tied to the activity lifecycle.
		View surfaceView = ((PlayerView) findCachedView(R.id.playerView)).v;
		if (surfaceView instanceof GLSurfaceView) {
			((GLSurfaceView) surfaceView).onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		View surfaceView = ((PlayerView) findCachedView(R.id.playerView)).v;
		if (surfaceView instanceof GLSurfaceView) {
			((GLSurfaceView) surfaceView).onResume();
		}
	}

	// Rethrows any throwable, checked or not, without wrapping it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
