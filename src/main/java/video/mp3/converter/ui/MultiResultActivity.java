/*
 * Plays a list of audio results passed in through the launching intent and shows them in a
 * vertical list. onCreate copies the intent's AudioMeta list into audioMetas, builds one
 * AudioPlayer that starts playing once it is prepared, and loads only the first entry. The list
 * adapter, the control button and the seek bar listener each receive the activity and share player
 * and audioMetas with it. ProgressUpdater keeps the seek bar and elapsed-time label in step with
 * the player through mainHandler, and onDestroy releases the player and empties that handler. On
 * creation a rating dialog may also be offered, limited by values kept in shared preferences.
 */
package video.mp3.converter.ui;

import android.graphics.Color;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import unnamed.AudioListAdapter;
import unnamed.BaseActivity;
import unnamed.ControlClickListener;
import unnamed.EncodedStrings;
import unnamed.PlaybackListener;
import unnamed.RateDialog;
import unnamed.SeekBarListener;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class MultiResultActivity extends BaseActivity {
    /**
     * Filled once in onCreate from the intent extra; if the extra is missing it stays empty and no
     * source is given to the player.
     */
    public final ArrayList<AudioMeta> audioMetas = new ArrayList<>();
    /**
     * Formats a millisecond position as minute-of-hour and seconds, so positions of an hour or
     * more wrap: 3 725 000 ms shows as 02:05.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.US);
    public final MultiResultActivity.ProgressUpdater progressUpdater = new MultiResultActivity.ProgressUpdater();
    /**
     * Raw map from view id to View, filled lazily by findCachedView so each id is searched in the
     * layout only once.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built in onCreate and released in onDestroy; ProgressUpdater uses it without a null check,
     * so the updater must not run before onCreate has built it.
     */
    public ExoPlayer player;

    public MultiResultActivity() {
        // The position is an elapsed time, so it must not be shifted by the device time zone
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Returns the cached view for id, or looks it up with findViewById and caches it; a failed
     * lookup returns null and is not stored, so the next call tries again. The cache is never
     * cleared, so it assumes the content view is set only once.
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_multi_result);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.toolbar_background);
        immersionBar.init();
        // The toolbar has to be installed as the support action bar before getSupportActionBar is
        // read on the next line.
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        Drawable navigationIcon = ((Toolbar) this.findCachedView(R.id.toolbar)).getNavigationIcon();
        if (navigationIcon != null) {
            // Colour value -1 as an ARGB int is 0xFFFFFFFF, opaque white, and SRC_IN keeps only
            // the icon's shape.
            navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        ArrayList metaList = this.getIntent().getParcelableArrayListExtra("AudioMetaList");
        if (metaList == null) {
            metaList = this.getIntent().getParcelableArrayListExtra(EncodedStrings.decode(-63727651222264L));
        }
        if (metaList != null) {
            this.audioMetas.addAll(metaList);
        }

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        builder.setRenderersFactory(new DefaultRenderersFactory(this));
        this.player = builder.build();
        this.player.setPlayWhenReady(true);
        ExoPlayer audioPlayer = this.player;
        PlaybackListener listener = new PlaybackListener(this);
        audioPlayer.addListener(listener);
        // Only the first entry is loaded and named; with an empty list the player never gets a
        // source and the label keeps its layout text.
        if (this.audioMetas.size() > 0) {
            ((TextView) this.findCachedView(R.id.fileNameTextView)).setText(this.audioMetas.get(0).getName());
            Uri uri = Uri.parse(this.audioMetas.get(0).getUri());
            Player control = this.player;
            control.setMediaItem(MediaItem.fromUri(uri));
            this.player.prepare();
        }

        ((ImageView) this.findCachedView(R.id.controlView)).setOnClickListener(new ControlClickListener(this, 1));
        ((AppCompatSeekBar) this.findCachedView(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBarListener(this));
        ((RecyclerView) this.findCachedView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView) this.findCachedView(R.id.recyclerView)).setAdapter(new AudioListAdapter(this, this.audioMetas));
        Context context = (Context) this;
        SharedPreferences prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // Ask for a rating at most three times, at least twelve hours apart
        if (!prefs.getBoolean("rated", false)) {
            // A missing timestamp defaults to 0, so on the first launch the elapsed time is the
            // whole epoch value and this check passes.
            if (System.currentTimeMillis() - prefs.getLong("lastShowRateTime", 0L) > 43200000L) {
                if (prefs.getInt("rate_show_count", 0) < 3) {
                    RateDialog rateDialog = new RateDialog(context);
                    rateDialog.show();
                    // Time and count are written by two separate apply calls, and the count is
                    // reread after the dialog is shown, so launches more than twelve hours apart
                    // raise it 0, 1, 2, 3 and then stop offering.
                    prefs.edit().putLong("lastShowRateTime", System.currentTimeMillis()).apply();
                    int showCount = prefs.getInt("rate_show_count", 0);
                    prefs.edit().putInt("rate_show_count", showCount + 1).apply();
                }
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ExoPlayer audioPlayer = this.player;
        // After the player is released, removing every callback with a null token stops the
        // self-reposting ProgressUpdater.
        audioPlayer.release();
        this.mainHandler.removeCallbacksAndMessages((Object) null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only an item with this fixed id finishes the activity and reports the event as handled;
        // every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each run converts the current position into a whole percentage of the duration and sets the
     * seek bar and mm:ss label, then posts itself again 30 ms later, so once started it runs until
     * onDestroy clears mainHandler. Example: 45 000 ms of a 180 000 ms track gives 4 500 000 / 180
     * 000 = 25 and the label 00:45.
     */
    public final class ProgressUpdater implements Runnable {
        @Override
        public final void run() {
            ExoPlayer audioPlayer = MultiResultActivity.this.player;
            long position = audioPlayer.getCurrentPosition();
            // The product with 100 is formed in long arithmetic before the division, so the result
            // is truncated, not rounded: 59 999 of 120 000 ms gives 49.
            int progress = (int) (position * (long) 100 / MultiResultActivity.this.player.getDuration());
            ((AppCompatSeekBar) MultiResultActivity.this.findCachedView(R.id.seekBar)).setProgress(progress);
            ((TextView) MultiResultActivity.this.findCachedView(R.id.curTimeTextView)).setText((CharSequence) MultiResultActivity.this.timeFormat.format(position));
            MultiResultActivity.this.mainHandler.postDelayed((Runnable) MultiResultActivity.this.progressUpdater, 30L);
        }
    }
}
