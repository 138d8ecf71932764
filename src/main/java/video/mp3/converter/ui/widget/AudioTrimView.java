/*
 * Draws a trim strip for one audio item: a background, the item's name, two draggable thumbs with
 * the regions outside them dimmed, and a vertical playhead placed at playPosition as a fraction of
 * the item's duration. A touch on a thumb drags it within the bounds set by the other thumb and
 * the view edges, and each move reports the trimmed range in duration units through
 * SeekListener.onTrimSeek. A touch near the playhead drags it and reports through onSeek. Other
 * touches go to a GestureDetector. Until setAudioMeta is called, no name is drawn and the playhead
 * stays at x 0.
 */
package video.mp3.converter.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

import unnamed.DensityUtil;
import unnamed.DragHandle;
import unnamed.ColorPicker;
import unnamed.TrimGestureListener;

import video.mp3.converter.ffmpeg.meta.AudioMeta;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class AudioTrimView extends View {

    public AudioMeta audioMeta;

    public Paint bgPaint, playheadPaint, overlayPaint;
    public int thumbPadding;

    public int textColor;
    public final TextPaint textPaint;
    public int textBgColor;
    public final Paint textBgPaint;
    public final Rect textBounds = new Rect();

    /**
     * Position in the same units as audioMeta.getDuration(); it maps to x as playPosition /
     * duration * width.
     */
    public long playPosition;

    public DragHandle startThumb, endThumb;
    /**
     * Set on ACTION_DOWN over a thumb and cleared on up or cancel; while it is non-null, move
     * events drag this thumb.
     */
    public DragHandle activeThumb;

    public boolean isSeeking;
    /**
     * Holds the x of the last handled seek move, so each move applies only the change since then.
     */
    public float seekStartX;
    public GestureDetector gestureDetector;

    public SeekListener callback;

    public AudioTrimView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        // Both colors are read before recycle below; the TypedArray must not be touched after that
        // call.
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.WaveformView, 0, 0);

        final Paint paint = new Paint();
        textPaint = new TextPaint();
        textBgPaint = new Paint();
        bgPaint = new Paint();
        playheadPaint = new Paint();
        overlayPaint = new Paint();

        textColor = ta.getColor(R.styleable.WaveformView_waveTextColor, Color.WHITE);
        textBgColor = ta.getColor(R.styleable.WaveformView_waveTextBgColor, 0xAA000000);
        ta.recycle();

        paint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 0.6f));

        textPaint.setColor(textColor);
        textPaint.setTextSize(DensityUtil.dpToPx(getContext(), 10));
        textPaint.setAntiAlias(true);

        textBgPaint.setColor(this.textBgColor);

        playheadPaint.setAntiAlias(true);
        playheadPaint.setColor(Color.WHITE);
        playheadPaint.setStyle(Paint.Style.STROKE);
        playheadPaint.setStrokeWidth(8f);

        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#343434"));
        bgPaint.setStyle(Paint.Style.FILL);

        overlayPaint.setAntiAlias(true);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(Color.parseColor("#88161616"));

        // Half of this padding insets the background and thumbs at top and bottom; three times it
        // is the name's left indent.
        thumbPadding = DensityUtil.dpToPx(getContext(), 8f);

        // Index 0 becomes the start thumb and index 1 the end thumb; 42 dp is passed to the handle
        // factory.
        Vector<DragHandle> dragHandles = DragHandle.createHandles(getResources(), DensityUtil.dpToPx(getContext(), 42f));
        startThumb = dragHandles.get(0);
        endThumb = dragHandles.get(1);

        gestureDetector = new GestureDetector(getContext(), new TrimGestureListener(this));
    }

    // Keeps the distance between the two thumbs within the view width while one is dragged
    public final void clampThumbs(DragHandle t1, DragHandle t2, float delta, boolean isStartThumb) {
        if (isStartThumb && delta < 0) {
            // With the start thumb moving left by delta (negative), the span would be t2.position -
            // (t1.position + delta); if that passes width minus one thumb, the end thumb is pulled
            // along. Example: width 1000, thumb 42, t1 at 100, delta -10, t2 at 1000 gives span
            // 910, within the 958 limit, so nothing moves.
            if ((t2.position - (t1.position + delta)) > (getWidth() - t1.width)) {
                t2.setPosition((t1.position + delta) + getWidth() - t1.width);
            }
        }  else if (!isStartThumb && delta > 0) {
            // Mirror case for the end thumb moving right: if the span from the start thumb to the
            // moved end thumb would pass the width minus one thumb, the start thumb is
            // repositioned.
            if ((t2.position + delta) - t1.position > getWidth() - t1.width) {
                t1.setPosition((t2.position + delta) - getWidth() - t1.width);
            }
        }
    }

    public final SeekListener getCallback() {
        return callback;
    }

    public final int getTextBgColor() {
        return textBgColor;
    }

    public final int getTextColor() {
        return textColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The playhead line below spans the full height, so it overhangs this inset background by
        // half the padding at each end.
        canvas.drawRect(0, thumbPadding / 2f, getWidth(), getHeight() - thumbPadding / 2f, bgPaint);

        // draw text
        if (!TextUtils.isEmpty(audioMeta == null ? null : audioMeta.getName())) {
            textPaint.getTextBounds(audioMeta == null ? null : audioMeta.getName(), 0, audioMeta == null ? null : audioMeta.getName() != null ? Integer.valueOf(audioMeta.getName().length()) : null, textBounds);
            // Since ascent is negative, this baseline centers the text vertically; for example,
            // height 60, ascent -10 and descent 3 give (60 - 3 + 10) / 2 = 33.5.
            canvas.drawText(audioMeta == null ? null : audioMeta.getName(), thumbPadding * 3f, (getHeight() - textPaint.descent() - textPaint.ascent()) / 2, textPaint);
        }

        // draw thumb icons
        canvas.drawBitmap(startThumb.bitmap, startThumb.position, thumbPadding / 2f, null);
        canvas.drawBitmap(endThumb.bitmap, endThumb.position, thumbPadding / 2f, null);
        // Dims everything left of the start thumb; the next rect dims from the end thumb's right
        // edge (position plus bitmap width) to the view's right edge.
        canvas.drawRect(0, thumbPadding / 2f, startThumb.position, getHeight() - thumbPadding / 2F, overlayPaint);
        canvas.drawRect(endThumb.position + startThumb.bitmap.getWidth(), thumbPadding / 2f, getWidth(), getHeight() - thumbPadding / 2f, overlayPaint);

        // draw playhead
        float xPos = (audioMeta == null ? 0f : (playPosition / (float) audioMeta.getDuration()) / 1f * getWidth());
        canvas.drawLine(xPos, 0, xPos, getHeight(), playheadPaint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        // Any resize resets the thumbs to the two edges, so the trim range becomes the full item
        // and earlier thumb positions are lost.
        startThumb.setPosition(0);
        startThumb.span = width - thumbPadding;

        endThumb.setPosition(width - endThumb.width);
        endThumb.span = width - thumbPadding;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The start thumb is tested first, so where both thumbs contain touchX, the start
                // thumb wins; touchOffset keeps the raw x for the first move's delta.
                if (startThumb.contains(touchX)) {
                    activeThumb = startThumb;
                    if (activeThumb != null) activeThumb.touchOffset = touchX;
                } else if (endThumb.contains(touchX)) {
                    activeThumb = endThumb;
                    if (activeThumb != null) activeThumb.touchOffset = touchX;
                } else {
                    // Check if touch is near playhead
                    float duration = audioMeta == null ? 0f : (playPosition / (float) audioMeta.getDuration()) / 1f * getWidth();
                    // The playhead grabs touches within 2 * thumbPadding on either side; with 16
                    // px padding, a touch up to 32 px from the line starts a seek.
                    if (audioMeta != null && duration > event.getX() - thumbPadding * 2 && duration < event.getX() + thumbPadding * 2) {
                        isSeeking = true;
                        seekStartX = event.getX();
                    } else {
                        // Touches away from the thumbs and the playhead go to the gesture detector
                        if (gestureDetector != null) gestureDetector.onTouchEvent(event);
                    }
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activeThumb != null) {
                    // The delta is measured from the last unclamped touch x, not from the
                    // ACTION_DOWN point.
                    float delta = touchX - activeThumb.touchOffset;
                    float newPosition = activeThumb.position + delta;

                    if (activeThumb == startThumb) {
                        // The start thumb stops where its right edge meets the end thumb, and at 0
                        // on the left; touchOffset is updated only on the unclamped path, so delta
                        // keeps growing from the last free position while clamped.
                        if (newPosition + activeThumb.width >= endThumb.position) {
                            activeThumb.setPosition(endThumb.position - activeThumb.width);
                        } else if (newPosition <= 0) {
                            activeThumb.setPosition(0);
                        } else {
                            clampThumbs(activeThumb, endThumb, delta, true);
                            activeThumb.setPosition(activeThumb.position + delta);
                            activeThumb.touchOffset = touchX;
                        }
                    } else {
                        // The end thumb cannot pass the start thumb's right edge and stops flush
                        // with the view's right edge.
                        if (newPosition <= (startThumb.position) + startThumb.width) {
                            activeThumb.setPosition(startThumb.position + activeThumb.width);
                        } else if (newPosition >= getWidth() - activeThumb.width) {
                            activeThumb.setPosition(getWidth() - activeThumb.width);
                        } else {
                            clampThumbs(startThumb, activeThumb, delta, false);
                            activeThumb.setPosition(activeThumb.position + delta);
                            activeThumb.touchOffset = touchX;
                        }
                    }

                    // The start time comes from the start thumb's left edge and the end time from
                    // the end thumb's right edge; with width 1000, thumb 42, end at 958 and
                    // duration 60000, the end is 60000. It is reported on every move, including
                    // clamped ones.
                    if (audioMeta != null && callback != null) {
                        callback.onTrimSeek((long) ((startThumb.position / getWidth()) * audioMeta.getDuration()),
                                (long) (((endThumb.position + endThumb.width) / getWidth()) * audioMeta.getDuration()));
                    }
                    invalidate();
                } else if (isSeeking) {
                    // The finger's movement is scaled to duration; with width 1000 and duration
                    // 60000, a 10 px move adds 600, clamped to [0, duration]. isSeeking is only
                    // set when audioMeta was non-null at ACTION_DOWN.
                    float delta = event.getX() - seekStartX;
                    playPosition = (long) (((delta / getWidth()) * audioMeta.getDuration()) + playPosition);
                    if (playPosition < 0) playPosition = 0;
                    if (playPosition > audioMeta.getDuration()) playPosition = audioMeta.getDuration();
                    seekStartX = event.getX();

                    if (callback != null) callback.onSeek(playPosition);
                    invalidate();
                } else {
                    if (gestureDetector != null) gestureDetector.onTouchEvent(event);
                }
                break;
            }

            // A parent that takes over the gesture ends the drag as a release does, so playback
            // moves the playhead again.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                activeThumb = null;
                isSeeking = false;
                if (gestureDetector != null) gestureDetector.onTouchEvent(event);
                invalidate();
                break;
            }
        }

        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }

    public final void setAudioMeta(AudioMeta audioMeta) {
        this.audioMeta = audioMeta;
        // The color index from audioMeta must lie inside ColorPicker.COLORS, and audioMeta must be
        // non-null here.
        bgPaint.setColor(ColorPicker.COLORS[audioMeta.getColor()]);
        invalidate();
    }

    public final void setCallback(SeekListener callback) {
        this.callback = callback;
    }

    public final void setPlayPosition(long position) {
        // Updates are dropped while the playhead is being dragged, so outside playback positions
        // do not overwrite the user's seek.
        if (!isSeeking) {
            this.playPosition = position;
            invalidate();
        }
    }

    public final void setTextBgColor(int textBgColor) {
        this.textBgColor = textBgColor;
        textBgPaint.setColor(this.textBgColor);
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
    }




    /**
     * onSeek receives the playhead position after each playhead drag move; onTrimSeek receives
     * start and end in duration units after each thumb move.
     */
    public interface SeekListener {
        void onSeek(long playPosition);
        void onTrimSeek(long start, long end);
    }
}
