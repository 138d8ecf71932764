/*
 * Shows one converted file and offers actions on it: playback with a seek bar, share, open-with,
 * setting it as a ringtone, an enhance option, and ads. onCreate reads the file path from the
 * intent and finishes at once if it is absent. One intent mode hides the playback controls and
 * builds no player; otherwise an ExoPlayer is attached to the PlayerView and prepared paused.
 * The listener objects receive the activity and work through its public fields, findCachedView and
 * mainHandler, which also carries PlaybackProgressUpdater, ControlHider and results from
 * ProgressFragment. onResume may offer the enhance or rating dialog based on shared-preference
 * counters, and onDestroy releases the player, clears the handler and drops both ad placements.
 */
package video.mp3.converter.ui;

import unnamed.BaseActivity;









import com.google.android.exoplayer2.Player;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.anythink.nativead.api.NativeAd;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.gyf.immersionbar.ImmersionBar;
import com.microsoft.appcenter.analytics.Analytics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ProStatus;
import unnamed.ActionClickListener;
import unnamed.AdManager;
import unnamed.EventLogger;
import unnamed.CloseClickListener;
import unnamed.EnhanceClickListener;
import unnamed.EnhanceResultCoroutine;
import unnamed.InterstitialAdManager;
import unnamed.NativeAdListener;
import unnamed.OpenWithClickListener;
import unnamed.OverlayClickListener;
import unnamed.PostResultTask;
import unnamed.RateDialog;
import unnamed.ResultPlayerListener;
import unnamed.ResultSeekListener;
import unnamed.SetClickListener;
import unnamed.StringDecoder;
import unnamed.ToastUtil;
import unnamed.UriUtils;

import video.mp3.converter.ad.view.NativeRenderView;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.dialog.AudioEnhanceDialog;
import video.mp3.converter.ui.fragment.ProgressFragment;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class ResultActivity extends BaseActivity implements ProgressFragment.DismissListener {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Set on the first onResume that has a non-empty source extra, so the analytics event is sent
    * at most once per activity instance.
    */
   public boolean eventLogged;
   /**
    * Path taken from the intent in onCreate; setAsRingtone treats it either as a content URI or as
    * a plain file path, depending on FileUtils.isContentUri.
    */
   public String filePath;
   public final SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode(-58717572607090L), Locale.US);
   public final ResultActivity.PlaybackProgressUpdater progressUpdater = new ResultActivity.PlaybackProgressUpdater();
   /**
    * Runnable that hides controlView; it goes through mainHandler, so onDestroy also cancels it if
    * it is still queued.
    */
   public final ResultActivity.ControlHider controlHider = new ResultActivity.ControlHider();
   /**
    * Only its URI is set, from filePath, in onCreate.
    */
   public final AudioMeta audioMeta = new AudioMeta();
   public LinkedHashMap viewCache = new LinkedHashMap();
   /**
    * Kept, like enhanceDialog below, so onResume can avoid offering a dialog while either one is
    * still showing.
    */
   public RateDialog rateDialog;
   public AudioEnhanceDialog enhanceDialog;
   public ProgressFragment progressFragment;
   public FFmpegSession convertProcess;

   /**
    * Opens the result screen on path. source names the tool (no source: no rate or enhance
    * offer); defaults is the callers' Kotlin default-argument mask: bit 4 leaves the source out,
    * bit 8 the mode.
    */
   public static void start(Context context, String path, String source, int defaults) {
      Intent intent = new Intent(context, ResultActivity.class);
      intent.putExtra(StringDecoder.decode(-58764817247346L), path);
      if ((defaults & 4) == 0) {
         intent.putExtra(StringDecoder.decode(-59950228221042L), source);
      }
      context.startActivity(intent);
   }

   /** Opens the result screen on path, from source, in mode (the info-only mode hides playback). */
   public static void start(Context context, String path, String source, String mode) {
      Intent intent = new Intent(context, ResultActivity.class);
      intent.putExtra(StringDecoder.decode(-58764817247346L), path);
      intent.putExtra(StringDecoder.decode(-59950228221042L), source);
      intent.putExtra(StringDecoder.decode(-59683940248690L), mode);
      context.startActivity(intent);
   }

   public ResultActivity() {
      // The position is an elapsed time, so it must not be shifted by the device time zone
      timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
   }

   /**
    * The result is not handled inline but wrapped in a PostResultTask and posted to mainHandler,
    * so the work runs later on that handler's thread.
    */
   @Override
   public final void onFfmpegStatistics(Statistics result) {
      StringDecoder.decode(-61204358671474L);
      this.mainHandler.post(new PostResultTask(this, result, 1));
   }

   /**
    * Same lazy id-to-view cache as in the other activities: a failed lookup returns null and is
    * not stored, so it is retried on the next call.
    */
   public final View findCachedView(int id) {
      Map cache = this.viewCache;
      Object cached = cache.get(id);
      View view;
      if (cached == null) {
         view = this.findViewById(id);
         if (view == null) {
            return null;
         }

         cache.put(id, view);
      } else {
         view = (View) cached;
      }

      return view;
   }

   /**
    * Makes filePath the default sound for the given RingtoneManager type. On API 23 and later
    * without permission to write system settings, it only opens a settings screen for this package
    * and returns, so the user must trigger it again after granting access. Any exception is only
    * printed, so a failure shows no toast and sends no event.
    */
   public final void setAsRingtone(int type) {
      try {
         if (Build.VERSION.SDK_INT >= 23) {
            boolean canWrite = Settings.System.canWrite((Context) this);
            if (!canWrite) {
               Intent intent = new Intent(StringDecoder.decode(-58979565612146L));
               Uri settingsUri = Uri.parse(StringDecoder.decode(-59177134107762L) + this.getPackageName());
               intent.setData(settingsUri);
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               this.startActivity(intent);
               return;
            }
         }

         // Four flag columns, the first set to true and the other three to false, written in both
         // branches below.
         ContentValues values = new ContentValues();
         values.put(StringDecoder.decode(-59215788813426L), true);
         values.put(StringDecoder.decode(-59267328420978L), false);
         values.put(StringDecoder.decode(-59336047897714L), false);
         values.put(StringDecoder.decode(-59374702603378L), false);
         // A content URI is updated in place and then used directly; a plain path is instead
         // inserted as a new row in the external audio collection and the returned URI is used.
         if (UriUtils.isContentUri(this.filePath)) {
            ContentResolver resolver = this.getContentResolver();
            Uri fileUri = Uri.parse(this.filePath);
            resolver.update(fileUri, values, (String) null, (String[]) null);
            RingtoneManager.setActualDefaultRingtoneUri((Context) this, type, Uri.parse(this.filePath));
         } else {
            // Only a plain path gets three more columns: the path itself, the file name, and one
            // further value.
            values.put(StringDecoder.decode(-59413357309042L), this.filePath);
            File file = new File(this.filePath);
            values.put(StringDecoder.decode(-59439127112818L), file.getName());
            values.put(StringDecoder.decode(-59464896916594L), StringDecoder.decode(-59507846589554L));
            Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = this.getContentResolver();
            Uri inserted = resolver.insert(collection, values);
            RingtoneManager.setActualDefaultRingtoneUri((Context) this, type, inserted);
         }

         // Reached only if none of the calls above threw; the same parameter map is sent to both
         // analytics calls.
         ToastUtil.show(R.string.toast_set_ringtone);
         HashMap<String, String> params = new HashMap<>();
         String paramKey = StringDecoder.decode(-59542206327922L);
         String paramValue = StringDecoder.decode(-59563681164402L);
         params.put(paramKey, paramValue);
         EventLogger.logEvent(StringDecoder.decode(-59589450968178L), params);
         Analytics.trackEvent(StringDecoder.decode(-59636695608434L), params);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_result);
      ImmersionBar immersionBar = ImmersionBar.with(this);
      immersionBar.transparentStatusBar();
      immersionBar.init();
      // Without a path there is nothing to show, so the activity finishes; all later setup,
      // including listeners and ads, happens only in the else branch.
      String path = this.getIntent().getStringExtra(StringDecoder.decode(-58764817247346L));
      this.filePath = path;
      if (path == null) {
         this.finish();
      } else {
         this.audioMeta.setUri((UriUtils.isContentUri(path) ? Uri.parse(path) : Uri.fromFile(new File(path))).toString());
         String mode = this.getIntent().getStringExtra(StringDecoder.decode(-59683940248690L));
         // In this mode the info text is shown and the playback controls and enhance button are
         // hidden. No player is built, so PlayerView has none and the null checks in onDestroy and
         // PlaybackProgressUpdater skip it.
         if (TextUtils.equals(mode, StringDecoder.decode(-59714005019762L))) {
            ((TextView) this.findCachedView(R.id.infoTextView)).setVisibility(View.VISIBLE);
            ((ImageView) this.findCachedView(R.id.controlView)).setVisibility(View.INVISIBLE);
            ((ImageView) this.findCachedView(R.id.playControlView)).setVisibility(View.INVISIBLE);
            ((ImageView) this.findCachedView(R.id.controlBGView)).setVisibility(View.INVISIBLE);
            ((ConstraintLayout) this.findCachedView(R.id.enhanceButton)).setVisibility(View.INVISIBLE);
         } else {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
            builder.setRenderersFactory(new DefaultRenderersFactory(this));
            ExoPlayer audioPlayer = builder.build();
            StringDecoder.decode(-59731184888946L);
            // Unlike MultiResultActivity, playback does not start by itself once the source is
            // prepared.
            audioPlayer.setPlayWhenReady(false);
            ResultPlayerListener listener = new ResultPlayerListener(this);
            audioPlayer.addListener(listener);
            ((PlayerView) this.findCachedView(R.id.playerView)).setPlayer(audioPlayer);
            ((PlayerView) this.findCachedView(R.id.playerView)).setUseController(false);
            ((PlayerView) this.findCachedView(R.id.playerView)).setResizeMode(4);
            audioPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(this.filePath)));
            audioPlayer.prepare();
            ((FrameLayout) this.findCachedView(R.id.exo_overlay)).setOnClickListener(new OverlayClickListener(this, 1));
            ((AppCompatSeekBar) this.findCachedView(R.id.seekBar)).setOnSeekBarChangeListener(new ResultSeekListener(this));
         }

         ((TextView) this.findCachedView(R.id.shareView)).setOnClickListener(new ActionClickListener(this, 0));
         ((TextView) this.findCachedView(R.id.openWithView)).setOnClickListener(new OpenWithClickListener(this, 0));
         ((TextView) this.findCachedView(R.id.setView)).setOnClickListener(new SetClickListener(this, 0));
         ((ConstraintLayout) this.findCachedView(R.id.enhanceButton)).setOnClickListener(new EnhanceClickListener(this, 1));
         ((ImageView) this.findCachedView(R.id.closeView)).setOnClickListener(new CloseClickListener(this, 0));
         // With ads enabled, a native ad is requested for adView, shown when loaded and collapsed
         // with GONE on failure; a full-screen ad is shown only if one is already ready and is
         // never loaded here.
         if (!ProStatus.isPro()) {
            AdManager nativeAds = AdManager.getInstance();
            String nativePlacement = StringDecoder.decode(-58786292083826L);
            nativeAds.loadNativeAd(nativePlacement, new NativeAdListener() {
               @Override
               public final void onAdLoaded(NativeAd ad) {
                  ((NativeRenderView) ResultActivity.this.findCachedView(R.id.adView)).setVisibility(View.VISIBLE);
                  ((NativeRenderView) ResultActivity.this.findCachedView(R.id.adView)).renderAd(ad);
               }

               @Override
               public final void onAdFailed() {
                  ((NativeRenderView) ResultActivity.this.findCachedView(R.id.adView)).setVisibility(View.GONE);
               }
            });
            boolean ready = InterstitialAdManager.getInstance().isAdReady(StringDecoder.decode(-58850716593266L));
            if (ready) {
               InterstitialAdManager fullScreenAds = InterstitialAdManager.getInstance();
               String fullScreenPlacement = StringDecoder.decode(-58915141102706L);
               fullScreenAds.show((Activity) this, fullScreenPlacement);
            }
         } else {
            ((NativeRenderView) this.findCachedView(R.id.adView)).setVisibility(View.GONE);
         }
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // getPlayer returns null in the info-only mode, hence the check before release.
      PlayerView playerView = (PlayerView) this.findCachedView(R.id.playerView);
      Player player = playerView.getPlayer();
      if (player != null) {
         player.release();
      }

      // A null token removes every queued callback and message, which stops
      // PlaybackProgressUpdater and drops a pending ControlHider or PostResultTask.
      this.mainHandler.removeCallbacksAndMessages((Object) null);
      // Both ad placements are released whether or not an ad was loaded and even for ad-free
      // users.
      InterstitialAdManager fullScreenAds = InterstitialAdManager.getInstance();
      String fullScreenPlacement = StringDecoder.decode(-61075509652594L);
      fullScreenAds.release(fullScreenPlacement);
      AdManager nativeAds = AdManager.getInstance();
      String nativePlacement = StringDecoder.decode(-61139934162034L);
      nativeAds.destroyNativeAd(nativePlacement);
   }

   @Override
   public final void onDismiss(boolean interrupt) {
      if (interrupt) {
         FFmpegKit.cancel();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs on every resume, but only when the intent has a non-empty source extra; the intent
      // stays the same, so returning to the activity can offer a dialog again within the
      // preference limits.
      String source = this.getIntent().getStringExtra(StringDecoder.decode(-59950228221042L));
      if (!TextUtils.isEmpty((CharSequence) source)) {
         Dialog dialog = this.rateDialog;
         // Nothing new is offered while the rating dialog or the enhance dialog's window is still
         // showing.
         if (dialog == null || !dialog.isShowing()) {
            DialogFragment fragment = this.enhanceDialog;
            if (fragment != null && fragment.getDialog() != null) {
               Dialog enhanceWindow = this.enhanceDialog.getDialog();
               if (enhanceWindow.isShowing()) {
                  return;
               }
            }

            SharedPreferences prefs = this.getSharedPreferences(StringDecoder.decode(-59971703057522L), Context.MODE_PRIVATE);
            // Offer the enhance dialog at most three times, at least four hours apart; otherwise the rating dialog at most three times, twelve hours apart
            if (!TextUtils.equals(source, StringDecoder.decode(-60014652730482L)) && !ProStatus.isPro()
                    && !prefs.getBoolean(StringDecoder.decode(-60061897370738L), false)
                    && System.currentTimeMillis() - prefs.getLong(StringDecoder.decode(-60117731945586L), 0L) > 14400000L
                    && prefs.getInt(StringDecoder.decode(-60203631291506L), 0) < 3) {
               AudioEnhanceDialog audioEnhanceDialog = new AudioEnhanceDialog();
               this.enhanceDialog = audioEnhanceDialog;
               audioEnhanceDialog.show(this.getSupportFragmentManager(), StringDecoder.decode(-60285235670130L));
               // Both writes use one Editor, but each apply commits on its own, and the count is
               // reread before it is raised, so 2 becomes 3 and the next check fails.
               SharedPreferences.Editor editor = prefs.edit();
               editor.putLong(StringDecoder.decode(-60366840048754L), System.currentTimeMillis()).apply();
               int showCount = prefs.getInt(StringDecoder.decode(-60452739394674L), 0);
               editor.putInt(StringDecoder.decode(-60534343773298L), showCount + 1).apply();
            } else if (!prefs.getBoolean(StringDecoder.decode(-60615948151922L), false)
                    && System.currentTimeMillis() - prefs.getLong(StringDecoder.decode(-60641717955698L), 0L) > 43200000L
                    && prefs.getInt(StringDecoder.decode(-60714732399730L), 0) < 3) {
               RateDialog newRateDialog = new RateDialog(this);
               this.rateDialog = newRateDialog;
               newRateDialog.show();
               SharedPreferences.Editor editor = prefs.edit();
               editor.putLong(StringDecoder.decode(-60783451876466L), System.currentTimeMillis()).apply();
               int showCount = prefs.getInt(StringDecoder.decode(-60856466320498L), 0);
               editor.putInt(StringDecoder.decode(-60925185797234L), showCount + 1).apply();
            }

            // The event is logged on the first qualifying resume whether or not either dialog was
            // shown.
            if (!this.eventLogged) {
               this.eventLogged = true;
               HashMap<String, String> params = new HashMap<>();
               String paramKey = StringDecoder.decode(-60993905273970L);
               String paramValue = String.valueOf(source);
               params.put(paramKey, paramValue);
               EventLogger.logEvent(StringDecoder.decode(-61015380110450L), params);
               Analytics.trackEvent(StringDecoder.decode(-61045444881522L), params);
            }
         }
      }

   }

   /** Enhances the shown audio: runs EnhanceResultCoroutine on the screen's scope. */
   public final void enhance() {
      this.progressFragment = ProgressFragment.show(this, this);
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
              new EnhanceResultCoroutine(this, null));
   }

   /**
    * INVISIBLE rather than GONE keeps the control's space, so the layout does not move when it
    * hides.
    */
   public final class ControlHider implements Runnable {
      @Override
      public final void run() {
         ((ImageView) ResultActivity.this.findCachedView(R.id.controlView)).setVisibility(View.INVISIBLE);
      }
   }

   /**
    * Reads the position only while PlayerView has a player, but posts itself again 30 ms later in
    * either case, so once started it runs until onDestroy clears mainHandler.
    */
   public final class PlaybackProgressUpdater implements Runnable {
      @Override
      public final void run() {
         PlayerView playerView = (PlayerView) ResultActivity.this.findCachedView(R.id.playerView);
         Player player = playerView.getPlayer();
         if (player != null) {
            long position = player.getCurrentPosition();
            // Truncated percentage: 90 000 ms of a 240 000 ms track gives 9 000 000 / 240 000 =
            // 37, since 37.5 is rounded down.
            int progress = (int) (position * (long) 100 / (playerView.getPlayer().getDuration()));
            ((AppCompatSeekBar) ResultActivity.this.findCachedView(R.id.seekBar)).setProgress(progress);
            ((TextView) ResultActivity.this.findCachedView(R.id.curTimeTextView)).setText(ResultActivity.this.timeFormat.format(position));
         }

         ResultActivity activity = ResultActivity.this;
         activity.mainHandler.postDelayed((Runnable) activity.progressUpdater, 30L);
      }
   }
}
