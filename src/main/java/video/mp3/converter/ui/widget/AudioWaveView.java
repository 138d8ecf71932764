/*
 * Draws the samples of an AudioWaveData as vertical bars centred on the middle line, scaled so the
 * loudest sample fills half the height. Bars left of the play position get the accent paint.
 * Touches go through a GestureDetector: a single tap calls onTap, and each drag step calls onSeek
 * with the time under the finger. setData and setPlayPosition both invalidate, so the next frame
 * shows the change.
 */
package video.mp3.converter.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import unnamed.DensityUtil;

import video.mp3.converter.ui.fragment.AudioWaveData;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * A clip's waveform as bars, the part already played in the accent colour. A tap and a drag are
 * handed to the callback: the drag as the time under the finger.
 */
public class AudioWaveView extends View {
    public AudioWaveData data;
    private long playPosition;
    private Callback callback;
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    /** Told of a tap on the wave and of a drag to a time, in ms. */
    public interface Callback {
        void onTap();

        void onSeek(long time);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playedPaint.setColor(getResources().getColor(R.color.accent));
        restPaint.setColor(getResources().getColor(R.color.time_color));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Claiming the down event keeps the later move and up events coming; without it
                // neither the tap nor the scroll would fire.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (callback != null) {
                    callback.onTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent first, MotionEvent event, float dx, float dy) {
                if (callback != null && data != null && getWidth() > 0) {
                    // The x is clamped to the view, then scaled by the clip length. For example,
                    // width 400, x 100 and duration 8000 give 2000, and a drag past either edge
                    // gives 0 or the full length.
                    long time = (long) (Math.max(0, Math.min(getWidth(), event.getX())) / getWidth() * data.getDuration());
                    callback.onSeek(time);
                }
                return true;
            }
        });
    }

    public void setData(AudioWaveData data) {
        this.data = data;
        invalidate();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPlayPosition(long position) {
        playPosition = position;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getSamples().isEmpty()) {
            return;
        }
        List<Integer> samples = data.getSamples();
        // Starting at 1 avoids dividing by zero when every sample is 0.
        int max = 1;
        for (int sample : samples) {
            max = Math.max(max, Math.abs(sample));
        }
        float barWidth = (float) getWidth() / samples.size();
        // The gap is 1 dp but at most a third of a bar, so dense waves keep most of each bar
        // visible.
        float gap = Math.min(DensityUtil.dpToPx(getContext(), 1), barWidth / 3);
        // With no duration nothing counts as played.
        float played = data.getDuration() > 0 ? (float) playPosition / data.getDuration() * getWidth() : 0;
        float middle = getHeight() / 2f;
        for (int index = 0; index < samples.size(); index++) {
            // Each bar reaches at least 1 px on each side of the middle, so silence still shows.
            float half = Math.max(1, Math.abs(samples.get(index)) / (float) max * middle);
            float left = index * barWidth;
            canvas.drawRect(left, middle - half, left + barWidth - gap, middle + half, left < played ? playedPaint : restPaint);
        }
    }
}
