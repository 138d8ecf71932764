/*
 * Draws the audios of audioList as adjacent coloured blocks, each as wide as its duration's share
 * of the sum from getTotalDuration, with a vertical playhead line at playPosition. Lifting a
 * finger on the view reports the matching time to the listener. The setters and refresh invalidate
 * the view.
 */
package video.mp3.converter.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import unnamed.ColorPicker;
import unnamed.DensityUtil;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The merge timeline: the audios one after another, each as wide as its share of the total
 * length, with the play position; a tap seeks there.
 */
public class MergeView extends View {

    public interface Listener {
        void onSeek(long timeMs);
    }

    public List<AudioMeta> audioList;
    public long playPosition;
    public Listener listener;
    public final Paint trackPaint = new Paint();
    public final Paint playheadPaint = new Paint();

    public MergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playheadPaint.setColor(getResources().getColor(R.color.playback_indicator));
        playheadPaint.setStrokeWidth(DensityUtil.dpToPx(context, 1.3F));
    }

    public void setAudioList(List<AudioMeta> audioList) {
        this.audioList = audioList;
        invalidate();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
        invalidate();
    }

    /** Redraws after the list changed. */
    public void refresh() {
        invalidate();
    }

    public long getTotalDuration() {
        long total = 0;
        if (audioList != null) {
            for (AudioMeta meta : audioList) {
                total += meta.getDuration();
            }
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long total = getTotalDuration();
        // A null list, an empty one, or clips all of zero length draw nothing.
        if (total <= 0) {
            return;
        }
        float x = 0;
        for (AudioMeta meta : audioList) {
            // Width 600 with clips of 1000 and 2000 ms gives blocks of 200 and 400 px; each block
            // is drawn 2 px short to leave a gap.
            float width = getWidth() * meta.getDuration() / (float) total;
            // The colour value picks a palette entry modulo the palette size, so values past the
            // end wrap around.
            trackPaint.setColor(ColorPicker.COLORS[meta.getColor() % ColorPicker.COLORS.length]);
            canvas.drawRect(x, 0, x + width - 2, getHeight(), trackPaint);
            x += width;
        }
        float playX = getWidth() * playPosition / (float) total;
        canvas.drawLine(playX, 0, playX, getHeight(), playheadPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && getWidth() > 0) {
            // Only the up event seeks; x 300 of width 600 with 3000 ms in total gives 1500.
            listener.onSeek((long) (getTotalDuration() * Math.max(0, event.getX()) / getWidth()));
        }
        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }
}
