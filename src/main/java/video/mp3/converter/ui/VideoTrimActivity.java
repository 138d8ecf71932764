package video.mp3.converter.ui;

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
import com.gyf.immersionbar.c;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import unnamed.BarSeekListener;
import unnamed.BaseActivity;
import unnamed.DensityUtil;
import unnamed.EncodedStrings;
import unnamed.ExportState;
import unnamed.FrameEvent;
import unnamed.FrameEventRunner;
import unnamed.FrameInfo;
import unnamed.FrameRequestCallback;
import unnamed.InterstitialAdManager;
import unnamed.MediaFile;
import unnamed.OverlayClickListener;
import unnamed.PlayerFactory;
import unnamed.SaveClickListener;
import unnamed.ScreenHelper;
import unnamed.SeekListener;
import unnamed.VideoFrameExtractor;
import unnamed.eu0;
import unnamed.hu0;
import unnamed.jq1;
import unnamed.mr1;
import unnamed.n51;
import unnamed.p51;
import unnamed.r51;
import unnamed.rr1;
import unnamed.uh1;
import unnamed.w0;

import video.mp3.converter.ui.fragment.ProgressFragment;
import video.mp3.converter.ui.widget.trim.TrimView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class VideoTrimActivity extends BaseActivity implements ProgressFragment.DismissListener {
   public LinkedHashMap viewCache = new LinkedHashMap();
   public final String decodedText = EncodedStrings.decode(-66802847806200L);
   public static final int DEFAULT_VALUE = 0;

   public long startPosition;
   public long endPosition;
   public String sourcePath;
   public VideoFrameExtractor frameExtractor;
   public long duration;
   public ProgressFragment progressFragment;
   public ExportState trimListener;

   public MediaFile mediaInfo;

   public final SimpleDateFormat durationFormat = new SimpleDateFormat(EncodedStrings.decode(-66880157217528L), Locale.US);

   public final SimpleDateFormat timeFormat = new SimpleDateFormat(EncodedStrings.decode(-66905927021304L), Locale.US);

   public final ProgressUpdater progressUpdater = new ProgressUpdater();

   public final HidePlayControlTask hidePlayControl = new HidePlayControlTask();

   @Override
   public final void onPlaybackStatus(final FrameEvent status) {
      EncodedStrings.decode(-67485747606264L);
      this.mainHandler.post(new FrameEventRunner(this, status, 1));
   }

   public final class ProgressUpdater implements Runnable {
      @Override
      public final void run() {
         // The player can be null before setPlayer runs or after release, so each tick skips the
         // UI update but still reschedules itself.
         r51 player = ((PlayerView)VideoTrimActivity.this.findCachedView(R.id.playerView)).getPlayer();
         if (player != null) {
            long position = player.v();
            TrimView trimView = (TrimView)VideoTrimActivity.this.findCachedView(R.id.trimView);
            trimView.setCurrentTime(position);
            LinearProgressIndicator progressBar = (LinearProgressIndicator) VideoTrimActivity.this.findCachedView(com.anythink.sdk.core.R.id.progressBar);
            // Position is scaled by 100 before dividing so the integer result is a percentage;
            // 2500 ms into 10000 ms gives 250000 / 10000 = 25.
            long scaledPosition = 100L * position;
            r51 currentPlayer = ((PlayerView) VideoTrimActivity.this.findCachedView(R.id.playerView)).getPlayer();
            Long totalDuration = currentPlayer != null ? currentPlayer.getDuration() : null;
            // A null total duration would throw on unboxing here, and a zero duration would throw
            // ArithmeticException.
            progressBar.setProgress((int) (scaledPosition / totalDuration));
            ((TextView)VideoTrimActivity.this.findCachedView(R.id.curTimeTextView)).setText(VideoTrimActivity.this.durationFormat.format(position));
         }

         // Re-posts itself roughly every 30 ms; the loop stops only when n0 removes it on pause or
         // onDestroy clears the handler.
         VideoTrimActivity.this.mainHandler.postDelayed((Runnable) VideoTrimActivity.this.progressUpdater, 30);
      }
   }

   /**
    * Hides the play/pause icon; n0 schedules it 1050 ms after playback starts and cancels it on
    * every state change.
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
      c immedBar = c.m(this);
      immedBar.j(R.color.background);
      immedBar.e();
      Toolbar toolbar = (Toolbar)findCachedView(R.id.toolbar);
      this.setSupportActionBar(toolbar);
      w0 actionBar = this.getSupportActionBar();
      actionBar.n(true);
      actionBar.m(true);
      Drawable navigationIcon = ((Toolbar)this.findCachedView(R.id.toolbar)).getNavigationIcon();
      if (navigationIcon != null) {
         navigationIcon.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
      }

      Intent intent = this.getIntent();
      this.mediaInfo = (MediaFile)intent.getParcelableExtra(EncodedStrings.decode(-66970351530744L));

      try {
         // Thumbnails are 42 dp, converted to pixels for the screen density.
         int imageSize = DensityUtil.dpToPx(this, 42.0F);
         VideoFrameExtractor frameExtractor = new VideoFrameExtractor(this.getApplicationContext(), mediaInfo != null ? mediaInfo.path : null, imageSize);
         this.frameExtractor = frameExtractor;
      } catch (Exception e) {
         e.printStackTrace();
         this.finish();
         return;
      }

      // Read before the duration is known; the ready callback reuses this same width if the
      // timeline has to be loaded later.
      Integer width = this.frameExtractor.getScaledWidth();
      ((TrimView)this.findCachedView(R.id.trimView)).setSeekMode(true);

      // the extractor's duration wins; the media file's is used when the extractor has none
      long videoDuration;
      // The media file's duration is read here without a null check on mediaInfo.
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
      // With zero duration the timeline and duration label stay empty until the player reports its
      // own duration in B.
      if (this.duration != 0L) {
         if (width != null) {
            ((TrimView)this.findCachedView(R.id.trimView)).loadTimeline(this.duration, width);
         }

         String durationText = this.durationFormat.format(this.duration);
         ((TextView)this.findCachedView(R.id.durationTextView)).setText(durationText);
      }

      ((TrimView)this.findCachedView(R.id.trimView)).setOnBarSeekListener(new BarSeekListener(this));
      ((TrimView)this.findCachedView(R.id.trimView)).setNotifyFetchFrameListener(new TrimView.FetchFrameListener() {
         @Override
         public final void onFetchRange(long startTime, long endTime, long interval) {

            // Requests one frame per interval from startTime to endTime inclusive; for example
            // 0..3000 at 1000 asks for 0, 1000, 2000 and 3000.
            long time = startTime;

            for(long end = endTime; time <= end; time += interval) {
               // A placeholder FrameInfo is added before its bitmap exists so later scrolls over
               // the same time do not request it again.
               if (((TrimView)VideoTrimActivity.this.findCachedView(R.id.trimView)).getFrame(time) == null) {
                  FrameInfo frame = new FrameInfo();
                  frame.time = time;
                  ((TrimView)VideoTrimActivity.this.findCachedView(R.id.trimView)).addFrame(frame);

                  VideoFrameExtractor extractor = VideoTrimActivity.this.frameExtractor;
                  if (extractor != null) {
                     // The time truncated to int is passed as the third argument, so times beyond
                     // Integer.MAX_VALUE ms wrap.
                     extractor.requestFrameFirst(time, new FrameRequestCallback(frame, VideoTrimActivity.this), (int)time);
                  }
               }
            }

         }

         @Override
         public final void onFetchFrame(long time) {
            // Single-frame variant of onFetchRange, using requestFrame and FrameLoadCallback.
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

      uh1.a builder = new uh1.a(this);
      builder.b(new PlayerFactory(this));
      final uh1 exoPlayer = builder.a();
      EncodedStrings.decode(-67137855255288L);
      exoPlayer.t(true);

      r51.b exoPlayerEventListener = new r51.b() {
         @Override
         public final void B(int playbackState) {
            // state 3: the player is ready
            if (playbackState == 3) {
               // Only fills in the duration when neither the extractor nor the media file gave
               // one, so an earlier value is never overwritten.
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
         public final void N(boolean value) {
         }

         @Override
         public final void O(n51 playbackParameters) {
         }

         @Override
         public final void P(boolean playWhenReady, int reason) {
         }

         @Override
         public final void Q(hu0 metadata) {
         }

         @Override
         public final void S(jq1 timeline, int reason) {
         }

         @Override
         public final void T(int value) {
         }

         @Override
         public final void X(mr1 trackGroups, rr1 trackSelections) {
         }

         @Override
         public final void b() {
         }

         @Override
         public final void c() {
         }

         @Override
         public final void c0(p51 error) {
         }

         @Override
         public final void d0(r51.a commands) {
         }

         @Override
         public final void f() {
         }

         @Override
         public final void g0(boolean playWhenReady, int playbackState) {
         }

         @Override
         public final void h0(eu0 mediaItem, int reason) {
         }

         @Override
         public final void i0() {
         }

         @Override
         public final void k(int value) {
         }

         @Override
         public final void l(r51.c events) {
         }

         @Override
         public final void m(r51.e oldPosition, r51.e newPosition, int reason) {
         }

         // Each playback change shows the control icon and cancels any pending hide, so the icon
         // stays visible while paused.
         @Override
         public final void n0(boolean isPlaying) {
            VideoTrimActivity activity = VideoTrimActivity.this;
            activity.mainHandler.removeCallbacks(VideoTrimActivity.this.hidePlayControl);
            ImageView playControl = (ImageView)VideoTrimActivity.this.findCachedView(R.id.playControlView);
            playControl.setVisibility(View.VISIBLE);
            playControl = (ImageView)VideoTrimActivity.this.findCachedView(R.id.playControlView);
            playControl.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
            // Starting playback starts the progress loop and hides the icon after 1050 ms; pausing
            // stops the loop.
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
         public final void q(List list) {
         }

         @Override
         public final void v(boolean value) {
         }
      };
      exoPlayer.e.f0(exoPlayerEventListener);
      PlaybackEventListener eventListener = new PlaybackEventListener();
      exoPlayer.h.add(eventListener);
      r51 primaryPlayer = (r51) exoPlayer;
      ((PlayerView)this.findCachedView(R.id.playerView)).setPlayer(primaryPlayer);
      ((PlayerView)this.findCachedView(R.id.playerView)).setUseController(false);
      ((PlayerView)this.findCachedView(R.id.playerView)).setResizeMode(4);
      String videoPath = mediaInfo != null ? mediaInfo.path : null;
      // Uri.parse throws on a null path, so a missing mediaInfo fails here.
      Uri mediaUri = Uri.parse(videoPath);
      eu0 mediaSource = eu0.b(mediaUri);
      exoPlayer.E(mediaSource);
      exoPlayer.b();
      ((TextView)this.findCachedView(R.id.saveButton)).setOnClickListener(new SaveClickListener(this, 2));
      ((FrameLayout)this.findCachedView(R.id.exo_overlay)).setOnClickListener(new OverlayClickListener(this, 2));
      if (InterstitialAdManager.getInstance().isAdReady(EncodedStrings.decode(-67356898587384L))) {
         String adKey = EncodedStrings.decode(-67421323096824L);
         InterstitialAdManager.getInstance().showAd(this, adKey);
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The player is released before the extractor so no playback callback runs against a
      // released retriever.
      r51 player = ((PlayerView)this.findCachedView(R.id.playerView)).getPlayer();
      if (player != null) {
         player.a();
      }

      VideoFrameExtractor frameExtractor = this.frameExtractor;
      if (frameExtractor != null) {
         frameExtractor.retriever.release();
         // shutdownNow interrupts pending frame and thumbnail work so no callback touches the view
         // after the screen is gone.
         frameExtractor.frameExecutor.shutdownNow();
         frameExtractor.thumbnailExecutor.shutdownNow();
      }

      TrimView trimView = (TrimView)this.findCachedView(R.id.trimView);
      ValueAnimator scrollAnimator = trimView.scrollAnimator;
      if (scrollAnimator != null && scrollAnimator.isRunning()) {
         trimView.scrollAnimator.cancel();
      }
      // Clears the progress loop, the hide task and any posted frame events in one call.
      this.mainHandler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onDismiss(boolean isAdShown) {
      if (isAdShown) {
         ScreenHelper.resetScreen();
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // 16908332 is android.R.id.home, the toolbar's up arrow.
      if (item.getItemId() == 16908332) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      // GL-based surfaces must be paused and resumed with the activity so their render thread
      // follows the lifecycle.
      View surfaceView = ((PlayerView)this.findCachedView(R.id.playerView)).v;
      if (surfaceView instanceof GLSurfaceView) {
         ((GLSurfaceView)surfaceView).onPause();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      View surfaceView = ((PlayerView)this.findCachedView(R.id.playerView)).v;
      if (surfaceView instanceof GLSurfaceView) {
         ((GLSurfaceView)surfaceView).onResume();
      }

   }

   /**
    * Caches view lookups by id; a missing view returns null and is not cached, so it is looked up
    * again next time.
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
