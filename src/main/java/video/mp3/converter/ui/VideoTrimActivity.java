/*
 * Shows one video in ExoPlayer with a TrimView timeline of thumbnails beneath it. onCreate reads a
 * VideoMeta from the launching intent, builds a VideoFrameExtractor and settles the duration. It
 * then gives TrimView callbacks that add empty FrameInfo entries and ask the extractor to fill
 * them through FrameLoadCallback. While the player is playing, ProgressUpdater reposts itself on
 * mainHandler to move the TrimView cursor, progress bar and time label, and onIsPlayingChanged
 * starts and stops that loop. Views are reached through findCachedView, and onDestroy releases the
 * player and the extractor and clears everything posted to mainHandler.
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

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.BarSeekHandler;
import unnamed.BaseActivity;
import unnamed.DensityUtil;
import unnamed.EncodedStrings;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import unnamed.FrameEventRunner;
import unnamed.FrameInfo;
import unnamed.InterstitialAdManager;
import unnamed.OverlayClickListener;
import unnamed.SaveClickListener;
import unnamed.SeekListener;
import unnamed.VideoFrameExtractor;

import video.mp3.converter.ffmpeg.meta.VideoMeta;
import video.mp3.converter.ui.fragment.ProgressFragment;
import video.mp3.converter.ui.widget.trim.TrimView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class VideoTrimActivity extends BaseActivity implements ProgressFragment.DismissListener {
   /**
    * Holds views already found by findCachedView, keyed by their boxed resource id, so
    * findViewById runs for an id only until it first succeeds.
    */
   public LinkedHashMap viewCache = new LinkedHashMap();
   public final String decodedText = EncodedStrings.decode(-66802847806200L);
   public static final int DEFAULT_VALUE = 0;

   public long startPosition;
   public long endPosition;
   public String sourcePath;
   public VideoFrameExtractor frameExtractor;
   /**
    * Video length in milliseconds; 0 means not yet known, and in that case the ready-state branch
    * of the player listener fills it in from the player.
    */
   public long duration;
   public ProgressFragment progressFragment;
   public FFmpegSession trimSession;
   /**
    * Set in onPause to whether the player was meant to play, so onResume restarts playback only
    * when it had been running or about to run.
    */
   private boolean resumePlayback;

   public VideoMeta mediaInfo;

   public final SimpleDateFormat durationFormat = new SimpleDateFormat(EncodedStrings.decode(-66880157217528L), Locale.US);

   public final SimpleDateFormat timeFormat = new SimpleDateFormat(EncodedStrings.decode(-66905927021304L), Locale.US);

   public final ProgressUpdater progressUpdater = new ProgressUpdater();

   public final HidePlayControlTask hidePlayControl = new HidePlayControlTask();

   /**
    * Hands each FFmpeg statistics update to a FrameEventRunner posted through mainHandler instead
    * of acting on it on the calling thread.
    */
   @Override
   public final void onFfmpegStatistics(final Statistics status) {
      EncodedStrings.decode(-67485747606264L);
      this.mainHandler.post(new FrameEventRunner(this, status, 1));
   }

   /**
    * Updates the position display once and schedules itself again 30 ms later; onIsPlayingChanged
    * posts it when playback starts and removes it when playback stops, and onDestroy clears any
    * pending run.
    */
   public final class ProgressUpdater implements Runnable {
      @Override
      public final void run() {
         Player player = ((PlayerView)VideoTrimActivity.this.findCachedView(R.id.playerView)).getPlayer();
         if (player != null) {
            long position = player.getCurrentPosition();
            TrimView trimView = (TrimView)VideoTrimActivity.this.findCachedView(R.id.trimView);
            trimView.setCurrentTime(position);
            LinearProgressIndicator progressBar = (LinearProgressIndicator) VideoTrimActivity.this.findCachedView(R.id.progressBar);
            // Scaling by 100 before dividing keeps the percentage in long arithmetic: at 4500 ms
            // of a 9000 ms video, 450000 / 9000 gives 50.
            long scaledPosition = 100L * position;
            Player currentPlayer = ((PlayerView) VideoTrimActivity.this.findCachedView(R.id.playerView)).getPlayer();
            Long totalDuration = currentPlayer != null ? currentPlayer.getDuration() : null;
            progressBar.setProgress((int) (scaledPosition / totalDuration));
            ((TextView)VideoTrimActivity.this.findCachedView(R.id.curTimeTextView)).setText(VideoTrimActivity.this.durationFormat.format(position));
         }

         // The repost happens even when no player is attached, so the loop only ends when its
         // callbacks are removed from mainHandler.
         VideoTrimActivity.this.mainHandler.postDelayed((Runnable) VideoTrimActivity.this.progressUpdater, 30);
      }
   }

   /**
    * Hides the play/pause icon while keeping its layout space; posted 1050 ms after playback
    * starts and cancelled on every later change of the playing state.
    */
   public final class HidePlayControlTask implements Runnable {
      @Override
      public final void run() {
         ImageView playControl = (ImageView)VideoTrimActivity.this.findCachedView(R.id.playControlView);
         playControl.setVisibility(View.INVISIBLE);
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_video_trim);
      // UTC keeps the formatter from adding the device's zone offset, so a millisecond count
      // formats as time elapsed from zero rather than as a local clock time.
      this.durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      ImmersionBar immedBar = ImmersionBar.with(this);
      immedBar.statusBarColor(R.color.background);
      immedBar.init();
      Toolbar toolbar = (Toolbar)findCachedView(R.id.toolbar);
      this.setSupportActionBar(toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      // SRC_IN keeps the icon's shape and replaces its colour with white.
      Drawable navigationIcon = ((Toolbar)this.findCachedView(R.id.toolbar)).getNavigationIcon();
      if (navigationIcon != null) {
         navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
      }

      Intent intent = this.getIntent();
      // getParcelableExtra returns null when the intent has no extra under this key.
      this.mediaInfo = (VideoMeta)intent.getParcelableExtra(EncodedStrings.decode(-66970351530744L));

      try {
         // The extractor receives a thumbnail size of 42 dp converted to pixels for the current
         // screen density.
         int imageSize = DensityUtil.dpToPx(this, 42.0F);
         VideoFrameExtractor frameExtractor = new VideoFrameExtractor(this.getApplicationContext(), mediaInfo != null ? mediaInfo.path : null, imageSize);
         this.frameExtractor = frameExtractor;
      } catch (Exception e) {
         e.printStackTrace();
         this.finish();
         return;
      }

      // A null scaled width means loadTimeline is skipped both here and when the player later
      // reports the duration.
      Integer width = this.frameExtractor.getScaledWidth();
      ((TrimView)this.findCachedView(R.id.trimView)).setSeekMode(true);

      // the extractor's duration wins; the media file's is used when the extractor has none
      long videoDuration;
      // For example, an extractor reporting 0 with a VideoMeta duration of 12000 gives 12000; both
      // at 0 leaves 0 for the player to fill in.
      if (this.frameExtractor != null && this.frameExtractor.durationMs == 0L) {
         if (mediaInfo != null && mediaInfo.duration == 0L) {
            videoDuration = 0L;
         } else {
            videoDuration = mediaInfo.duration;
         }
      } else {
         videoDuration = this.frameExtractor.durationMs;
      }
      this.duration = videoDuration;
      // With 0, the timeline and duration label stay unset until the player is ready.
      if (this.duration != 0L) {
         if (width != null) {
            ((TrimView)this.findCachedView(R.id.trimView)).loadTimeline(this.duration, width);
         }

         String durationText = this.durationFormat.format(this.duration);
         ((TextView)this.findCachedView(R.id.durationTextView)).setText(durationText);
      }

      ((TrimView)this.findCachedView(R.id.trimView)).setOnBarSeekListener(new BarSeekHandler(this));
      ((TrimView)this.findCachedView(R.id.trimView)).setNotifyFetchFrameListener(new TrimView.FetchFrameListener() {
         @Override
         public final void onFetchRange(long startTime, long endTime, long interval) {

            long time = startTime;

            for(long end = endTime; time <= end; time += interval) {
               // The empty FrameInfo goes into the TrimView before its bitmap is decoded, so a
               // later request for the same time finds it and is not queued twice;
               // FrameLoadCallback stores the bitmap and redraws when it arrives.
               if (((TrimView)VideoTrimActivity.this.findCachedView(R.id.trimView)).getFrame(time) == null) {
                  FrameInfo frame = new FrameInfo();
                  frame.time = time;
                  ((TrimView)VideoTrimActivity.this.findCachedView(R.id.trimView)).addFrame(frame);

                  VideoFrameExtractor extractor = VideoTrimActivity.this.frameExtractor;
                  if (extractor != null) {
                     // Range requests go through requestFrameFirst, while single requests in
                     // onFetchFrame use requestFrame; both pass the time, the callback and the
                     // time cast to int.
                     extractor.requestFrameFirst(time, new FrameLoadCallback(frame, VideoTrimActivity.this), (int)time);
                  }
               }
            }

         }

         @Override
         public final void onFetchFrame(long time) {
            // Same check-then-placeholder step as one iteration of onFetchRange, for a single
            // time.
            if (((TrimView)VideoTrimActivity.this.findCachedView(R.id.trimView)).getFrame(time) == null) {
               FrameInfo frame = new FrameInfo();
               frame.time = time;
               ((TrimView)VideoTrimActivity.this.findCachedView(R.id.trimView)).addFrame(frame);
               VideoFrameExtractor extractor = VideoTrimActivity.this.frameExtractor;
               if (extractor != null) {
                  extractor.requestFrame(time, new FrameLoadCallback(frame, VideoTrimActivity.this), (int)time);
               }
            }
         }
      });
      ((TrimView)this.findCachedView(R.id.trimView)).setOnSeekListener(new SeekListener(this));
      ((PlayerView)this.findCachedView(R.id.playerView)).requestFocus();

      ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
      builder.setRenderersFactory(new DefaultRenderersFactory(this));
      final ExoPlayer exoPlayer = builder.build();
      EncodedStrings.decode(-67137855255288L);
      // Set before prepare, so playback starts by itself as soon as the media is ready.
      exoPlayer.setPlayWhenReady(true);

      Player.Listener exoPlayerEventListener = new Player.Listener() {
         @Override
         public final void onPlaybackStateChanged(int playbackState) {
            // state 3: the player is ready
            if (playbackState == 3) {
               // Runs only when onCreate found no duration; the player's value then sets the label
               // and, if a width exists, loads the timeline with the same width onCreate used.
               if (VideoTrimActivity.this.duration == 0L) {
                  VideoTrimActivity.this.duration = exoPlayer.getDuration();
                  String durationText = VideoTrimActivity.this.durationFormat.format(exoPlayer.getDuration());
                  ((TextView)VideoTrimActivity.this.findCachedView(R.id.durationTextView)).setText(durationText);
                  if (width != null) {
                     ((TrimView)VideoTrimActivity.this.findCachedView(R.id.trimView)).loadTimeline(VideoTrimActivity.this.duration, width);
                  }
               }

            }
         }

         @Override
         public final void onIsLoadingChanged(boolean value) {
         }

         @Override
         public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
         }

         @Override
         public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
         }

         @Override
         public final void onMediaMetadataChanged(MediaMetadata metadata) {
         }

         @Override
         public final void onTimelineChanged(Timeline timeline, int reason) {
         }

         @Override
         public final void onPlaybackSuppressionReasonChanged(int value) {
         }

         @Override
         public final void onTracksChanged(Tracks tracks) {
         }


         @Override
         public final void onRenderedFirstFrame() {
         }

         @Override
         public final void onPlayerError(PlaybackException error) {
         }

         @Override
         public final void onAvailableCommandsChanged(Player.Commands commands) {
         }


         @Override
         public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
         }

         @Override
         public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
         }


         @Override
         public final void onRepeatModeChanged(int value) {
         }

         @Override
         public final void onEvents(Player player, Player.Events events) {
         }

         @Override
         public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
         }

         // Any change first cancels a pending hide and shows the icon with the pause or play image
         // to match. Playing starts the progress loop and schedules the icon to hide after 1050
         // ms; stopping removes the progress loop and leaves the icon visible.
         @Override
         public final void onIsPlayingChanged(boolean isPlaying) {
            VideoTrimActivity activity = VideoTrimActivity.this;
            activity.mainHandler.removeCallbacks(VideoTrimActivity.this.hidePlayControl);
            ImageView playControl = (ImageView)VideoTrimActivity.this.findCachedView(R.id.playControlView);
            playControl.setVisibility(View.VISIBLE);
            playControl = (ImageView)VideoTrimActivity.this.findCachedView(R.id.playControlView);
            playControl.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
            if (isPlaying) {
               activity = VideoTrimActivity.this;
               Runnable task = (Runnable) activity.progressUpdater;
               activity.mainHandler.post(task);
               activity = VideoTrimActivity.this;
               task = (Runnable) activity.hidePlayControl;
               activity.mainHandler.postDelayed(task, 1050);
            } else {
               activity = VideoTrimActivity.this;
               activity.mainHandler.removeCallbacks((Runnable) activity.progressUpdater);
            }

         }

         @Override
         public final void onCues(List list) {
         }

         @Override
         public final void onShuffleModeEnabledChanged(boolean value) {
         }
      };
      exoPlayer.addListener(exoPlayerEventListener);
      PlaybackEventListener eventListener = new PlaybackEventListener();
      exoPlayer.addListener(eventListener);
      Player primaryPlayer = (Player) exoPlayer;
      ((PlayerView)this.findCachedView(R.id.playerView)).setPlayer(primaryPlayer);
      ((PlayerView)this.findCachedView(R.id.playerView)).setUseController(false);
      ((PlayerView)this.findCachedView(R.id.playerView)).setResizeMode(4);
      String videoPath = mediaInfo != null ? mediaInfo.path : null;
      Uri mediaUri = Uri.parse(videoPath);
      MediaItem mediaSource = MediaItem.fromUri(mediaUri);
      exoPlayer.setMediaItem(mediaSource);
      // prepare starts loading; together with playWhenReady, reaching the ready state triggers the
      // duration fallback above and then playback.
      exoPlayer.prepare();
      ((TextView)this.findCachedView(R.id.saveButton)).setOnClickListener(new SaveClickListener(this, 2));
      ((FrameLayout)this.findCachedView(R.id.exo_overlay)).setOnClickListener(new OverlayClickListener(this, 2));
      // An interstitial is shown only when the ad manager reports one ready for the first key; the
      // second key, decoded separately, is the one passed to showAd.
      if (InterstitialAdManager.getInstance().isAdReady(EncodedStrings.decode(-67356898587384L))) {
         String adKey = EncodedStrings.decode(-67421323096824L);
         InterstitialAdManager.getInstance().showAd(this, adKey);
      }
   }

   /**
    * Releases the player, releases the extractor's retriever, and stops both extractor executors
    * with shutdownNow, which interrupts running frame tasks and leaves queued ones unrun, then
    * cancels a running TrimView animation.
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      Player player = ((PlayerView)this.findCachedView(R.id.playerView)).getPlayer();
      if (player != null) {
         player.release();
      }

      VideoFrameExtractor frameExtractor = this.frameExtractor;
      if (frameExtractor != null) {
         try {
            frameExtractor.retriever.release();
         } catch (java.io.IOException e) {
            e.printStackTrace();
         }
         frameExtractor.lifoExecutor.shutdownNow();
         frameExtractor.executor.shutdownNow();
      }

      TrimView trimView = (TrimView)this.findCachedView(R.id.trimView);
      ValueAnimator scrollAnimator = trimView.animator;
      if (scrollAnimator != null && scrollAnimator.isRunning()) {
         trimView.animator.cancel();
      }
      // A null token removes every pending callback and message, which ends the ProgressUpdater
      // loop and any scheduled HidePlayControlTask.
      this.mainHandler.removeCallbacksAndMessages(null);
   }

   /**
    * Called when the progress fragment is dismissed; only an interrupting dismissal acts, and
    * FFmpegKit.cancel() with no session id cancels every running FFmpeg session.
    */
   @Override
   public final void onDismiss(boolean interrupt) {
      if (interrupt) {
         FFmpegKit.cancel();
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // android.R.id.home is the toolbar's up arrow.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   /**
    * Saves the player's intent to play in resumePlayback before clearing it, and pauses a
    * GLSurfaceView surface, which needs its onPause and onResume calls to follow the activity's.
    */
   @Override
   public final void onPause() {
      super.onPause();
      Player player = ((PlayerView)this.findCachedView(R.id.playerView)).getPlayer();
      if (player != null) {
         this.resumePlayback = player.getPlayWhenReady();
         player.setPlayWhenReady(false);
      }
      View surfaceView = ((PlayerView)this.findCachedView(R.id.playerView)).getVideoSurfaceView();
      if (surfaceView instanceof GLSurfaceView) {
         ((GLSurfaceView)surfaceView).onPause();
      }

   }

   /**
    * Mirrors onPause: playback resumes only if resumePlayback was set, and a GLSurfaceView surface
    * is resumed.
    */
   @Override
   public final void onResume() {
      super.onResume();
      Player player = ((PlayerView)this.findCachedView(R.id.playerView)).getPlayer();
      if (player != null && this.resumePlayback) {
         player.setPlayWhenReady(true);
      }
      View surfaceView = ((PlayerView)this.findCachedView(R.id.playerView)).getVideoSurfaceView();
      if (surfaceView instanceof GLSurfaceView) {
         ((GLSurfaceView)surfaceView).onResume();
      }

   }

   /**
    * Returns the cached view for an id, calling findViewById only on a miss; an id with no view
    * returns null and is not cached, so it is searched again on the next call.
    */
   public final View findCachedView(int id) {
      LinkedHashMap cache = this.viewCache;
      View view = (View)cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view == null) {
            return null;
         }

         cache.put(id, view);
      }

      return view;
   }
}
