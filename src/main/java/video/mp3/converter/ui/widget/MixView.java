/*
 * Draws a horizontal timeline of audio tracks as rounded bars, with tick marks and a draggable
 * playhead, and turns taps into track selection. setAudioList calls updateDuration, which finds
 * the longest duration and derives the ms-to-pixel scale through onSizeChanged. It then requests a
 * layout so that onMeasure can size the height to the track count. onDraw and the tap handler lay
 * tracks out with the same geometry. Touches near the playhead drag it and report a single seek on
 * release, while confirmed single taps select or clear a track through MixViewListener.
 */
package video.mp3.converter.ui.widget;

import android.content.Context;
import android.content.res.Resources;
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

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ColorPicker;
import unnamed.DensityUtil;

import video.mp3.converter.ffmpeg.meta.AudioMeta;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Timeline of audio tracks with a draggable play position indicator
 * and tap-to-select support.
 */
public class MixView extends View {

    /**
     * Tracks drawn from top to bottom in list order; onMeasure, onDraw and the tap handler each
     * treat null as nothing to show.
     */
    public List<AudioMeta> audioList;
    /**
     * Longest track duration in ms; it maps to the full time width, so the longest bar ends
     * sidePadding from the right edge.
     */
    public long maxDuration;
    public final float sidePadding;
    public final float smallPadding;
    public final float itemGap;
    public final float topMargin;
    /**
     * Playhead time in ms; it starts at -1, and only clampPosition keeps it within 0..maxDuration
     * after a drag.
     */
    public long playPosition;
    public float lastTouchX;
    /**
     * True from an ACTION_DOWN near the playhead until that gesture ends; while it is set,
     * setPlayPosition ignores outside updates so they do not fight the finger.
     */
    public boolean dragging;
    public final float trackHeight;
    public final Paint tickPaint;
    public final Paint backgroundPaint;
    public final Paint selectionPaint;
    public final Paint playheadPaint;
    public final Paint labelPaint;
    public final TextPaint namePaint;
    /**
     * Scale from ms to px, (width - 2 * sidePadding) / maxDuration; it stays zero until there is a
     * size and a positive maxDuration, and onDraw treats zero as nothing to plot.
     */
    public float pixelsPerMs = 0F;
    public MixViewListener listener;
    public final GestureDetector gestureDetector;
    public SimpleDateFormat timeFormat;
    public AudioMeta selectedMeta;
    public final int screenWidth;
    public final Rect textBounds = new Rect();

    public MixView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final Resources res = this.getResources();

        this.tickPaint = new Paint();
        this.tickPaint.setAntiAlias(true);
        this.tickPaint.setStrokeWidth(DensityUtil.dpToPx(this.getContext(), 1.2F));
        this.tickPaint.setColor(res.getColor(R.color.time_color));

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(false);
        this.backgroundPaint.setColor(res.getColor(R.color.waveform_background));

        this.selectionPaint = new Paint();
        this.selectionPaint.setAntiAlias(true);
        this.selectionPaint.setColor(res.getColor(R.color.accent));
        this.selectionPaint.setStyle(Paint.Style.STROKE);
        this.selectionPaint.setStrokeWidth(DensityUtil.dpToPx(this.getContext(), 1.8F));

        this.playheadPaint = new Paint();
        this.playheadPaint.setAntiAlias(true);
        this.playheadPaint.setStrokeWidth(DensityUtil.dpToPx(this.getContext(), 1.3F));
        this.playheadPaint.setColor(res.getColor(R.color.playback_indicator));

        this.labelPaint = new Paint();
        this.labelPaint.setTextSize(DensityUtil.dpToPx(this.getContext(), 10));
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setColor(res.getColor(R.color.time_color));

        this.namePaint = new TextPaint();
        this.namePaint.setAntiAlias(true);
        this.namePaint.setTextSize(DensityUtil.dpToPx(this.getContext(), 10));
        this.namePaint.setColor(Color.WHITE);

        this.timeFormat = new SimpleDateFormat("mm:ss", Locale.US);
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        this.topMargin = DensityUtil.dpToPx(this.getContext(), 18);
        this.sidePadding = DensityUtil.dpToPx(this.getContext(), 16);
        this.itemGap = DensityUtil.dpToPx(this.getContext(), 12);
        this.smallPadding = DensityUtil.dpToPx(this.getContext(), 5);
        this.trackHeight = DensityUtil.dpToPx(this.getContext(), 40);
        this.screenWidth = DensityUtil.getScreenWidth(getContext());

        this.playPosition = -1L;
        this.gestureDetector = new GestureDetector(this.getContext(), new TapSelectionListener());
    }

    /**
     * Width left for the timeline between the two side paddings, e.g. a 1000 px view with 32 px
     * padding gives 936 px.
     */
    private float getScreenTimeWidth() {
        return this.getWidth() - this.sidePadding * 2F;
    }

    /**
     * Bounds playPosition to 0..maxDuration, so a drag past either end stops at that end.
     */
    public final void clampPosition() {
        if (this.playPosition < 0L) {
            this.playPosition = 0L;
        }
        if (this.playPosition > this.maxDuration) {
            this.playPosition = this.maxDuration;
        }
    }

    /**
     * Recomputes maxDuration as the longest track duration and, through onSizeChanged, pixelsPerMs
     * for the current size; a new track count changes the size, and the layout pass calls
     * onSizeChanged again.
     */
    public final void updateDuration() {
        if (this.audioList == null) {
            this.maxDuration = 0L;
            this.pixelsPerMs = 0F;
            this.invalidate();
            return;
        }

        this.maxDuration = 0L;
        this.pixelsPerMs = 0F;
        for (AudioMeta meta : this.audioList) {
            if (this.maxDuration < meta.getDuration()) {
                this.maxDuration = meta.getDuration();
            }
        }

        // A layout pass that keeps the size does not call onSizeChanged, so it is called here to
        // scale the new durations.
        this.onSizeChanged(this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
        // Only a layout pass gets onMeasure to resize the height for the new track count.
        this.requestLayout();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a scale (no list, zero durations or no size yet), only 11 evenly spaced ticks
        // are drawn, with no tracks and no playhead.
        if (this.pixelsPerMs <= 0F) {
            float tempMark = this.getScreenTimeWidth() / 10F;
            for (int i = 0; i <= 10; i++) {
                float x = i * tempMark + this.sidePadding;
                canvas.drawLine(
                        x, this.topMargin, x, this.topMargin + this.smallPadding, this.tickPaint);
            }
            return;
        }

        // Ticks split maxDuration into tenths: at 93600 ms and 0.01 px/ms each step is 93.6 px, so
        // the 11 ticks run from sidePadding to the end of the longest bar.
        float mark = this.maxDuration / 10F * this.pixelsPerMs;
        for (int i = 0; i <= 10; i++) {
            float x = i * mark + this.sidePadding;
            canvas.drawLine(
                    x, this.topMargin, x, this.topMargin + this.smallPadding, this.tickPaint);
        }

        // Tracks start below the tick row, and each following track sits trackHeight + itemGap
        // lower.
        float top = this.topMargin + this.smallPadding * 2F;
        for (AudioMeta meta : this.audioList) {
            float left = this.sidePadding;
            // Bar length is proportional to the track's own duration, so all bars share the left
            // edge and shorter tracks end earlier.
            float right = this.sidePadding + meta.getDuration() * this.pixelsPerMs;
            // The color index is used directly into ColorPicker.COLORS and must be within that
            // array's bounds.
            this.backgroundPaint.setColor(ColorPicker.COLORS[meta.getColor()]);

            canvas.drawRoundRect(
                    left,
                    top,
                    right,
                    top + this.trackHeight,
                    this.smallPadding / 2F,
                    this.smallPadding / 2F,
                    this.backgroundPaint);

            long duration = meta.getDuration();
            // Formatting a millisecond duration as a Date with "mm:ss" shows minutes and seconds
            // only. Durations of an hour or more wrap; the formatter is in UTC, so no zone offset
            // applies.
            String time = this.timeFormat.format(duration);
            // The duration label is centered on the bar's right end, on a baseline above the tick
            // row.
            canvas.drawText(
                    time,
                    right - (float) (this.labelPaint.measureText(time) * 0.5),
                    this.smallPadding * 2F,
                    this.labelPaint);

            String name = meta.getName();
            if (!TextUtils.isEmpty(name)) {
                // The name gets the bar width minus one smallPadding; middle ellipsizing keeps
                // both the start and the end of the name.
                float maxWidth = right - left - this.smallPadding;

                CharSequence ellipsize =
                        TextUtils.ellipsize(
                                name, this.namePaint, maxWidth, TextUtils.TruncateAt.MIDDLE);

                String showName = ellipsize.toString();

                // A name that ellipsizes to nothing is not drawn; the rest of the track still is.
                if (!TextUtils.isEmpty(showName)) {
                    this.namePaint.getTextBounds(showName, 0, showName.length(), this.textBounds);
                    // Adding half of (trackHeight - descent - ascent) centers the text vertically
                    // in the bar, since ascent is negative.
                    canvas.drawText(
                            showName,
                            left + this.smallPadding,
                            top
                                    + (this.trackHeight - this.namePaint.descent() - this.namePaint.ascent())
                                    / 2F,
                            this.namePaint);
                }
            }

            // Selection is matched by reference, and the outline is drawn after the fill and the
            // name so that it sits on top.
            if (this.selectedMeta == meta) {
                canvas.drawRoundRect(
                        left,
                        top,
                        right,
                        top + this.trackHeight,
                        this.smallPadding / 2F,
                        this.smallPadding / 2F,
                        selectionPaint);
            }

            top += (this.trackHeight + this.itemGap);
        }

        // The playhead line runs from the tick row to the bottom of the view, across all tracks.
        float playX = this.sidePadding + this.playPosition * this.pixelsPerMs;
        canvas.drawLine(playX, this.topMargin, playX, this.getHeight(), this.playheadPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no list, the view takes the size the parent's measure specs give it.
        if (this.audioList == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Width is the screen width whatever the parent's spec allows; height fits the tracks:
            // in dp, 18 + 52 per track + 10, so 3 tracks give 184 dp.
            int width = this.screenWidth;

            float start =
                    this.topMargin
                            + ((this.trackHeight + this.itemGap) * this.audioList.size());

            int height = (int) (start + this.smallPadding * 2F);
            this.setMeasuredDimension(width, height);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // With no height yet or a zero maxDuration the old scale is kept, which is 0 after
        // updateDuration, so nothing divides by zero.
        if (h > 0 && this.maxDuration > 0L) {
            this.pixelsPerMs = this.getScreenTimeWidth() / this.maxDuration;
            this.invalidate();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the gesture detector first, so a single tap can select a track while
        // this method tracks drags.
        this.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                float playX = this.sidePadding + (this.playPosition * this.pixelsPerMs);
                // A drag only starts when the finger lands within sidePadding of the playhead on
                // either side; other touches are left to tap selection.
                dragging = event.getX() > playX - sidePadding && event.getX() < playX + sidePadding;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float dx = event.getX() - lastTouchX;
                    // Pixels convert back to ms by dividing by the scale: 5 px at 0.01 px/ms moves
                    // 500 ms, and the cast truncates toward zero.
                    final long deltaTime = (long) (dx / pixelsPerMs);
                    playPosition += deltaTime;
                    clampPosition();
                    invalidate();
                    // Moving the anchor makes each event apply only the distance since the
                    // previous one.
                    lastTouchX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    float dx = event.getX() - lastTouchX;
                    final long deltaTime = (long) (dx / pixelsPerMs);
                    playPosition += deltaTime;
                    clampPosition();
                    if (listener != null) {
                        // The listener hears a seek only once, at release, with the clamped
                        // position; moves before that only redraw.
                        listener.onSeek(playPosition);
                    }
                    invalidate();
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent that takes over the gesture ends the drag without a seek.
                dragging = false;
                break;
        }
        // Returning true claims the gesture, so the view keeps getting MOVE and UP after DOWN.
        return true;
    }

    public void setAudioList(List<AudioMeta> audioList) {
        this.audioList = audioList;
        this.updateDuration();
    }

    public void setPlayPosition(long ms) {
        // An update that arrives during a drag is dropped, not queued, and it is not clamped here.
        if (!dragging) {
            this.playPosition = ms;
            invalidate();
        }
    }

    public void setListener(MixViewListener listener) {
        this.listener = listener;
    }

    /**
     * Turns confirmed single taps into selection changes, using the same bar geometry as onDraw.
     */
    public final class TapSelectionListener
            extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent event) {
            final float x = event.getX();
            final float y = event.getY();
            AudioMeta meta = null;

            float top = MixView.this.topMargin + MixView.this.smallPadding * 2F;
            // With no list, no track is hit and the tap only clears a selection.
            List<AudioMeta> items = MixView.this.audioList != null ? MixView.this.audioList : Collections.<AudioMeta>emptyList();
            for (AudioMeta item : items) {
                float left = MixView.this.sidePadding;
                float right =
                        MixView.this.sidePadding + item.getDuration() * MixView.this.pixelsPerMs;
                MixView.this.backgroundPaint.setColor(ColorPicker.COLORS[item.getColor()]);
                float bottom = top + MixView.this.trackHeight;
                // The comparisons are strict, so a tap exactly on a bar edge misses it; the first
                // bar that contains the point wins.
                if (x > left && x < right && y > top && y < bottom) {
                    meta = item;
                    break;
                }
                // The hit test advances by itemGap, as onDraw does.
                top = bottom + MixView.this.itemGap;
            }

            // Tapping the already selected track (or empty space) clears the selection.
            if (meta != null && MixView.this.selectedMeta != meta) {
                MixView.this.selectedMeta = meta;
                if (MixView.this.listener != null) {
                    MixView.this.listener.onSelected(meta);
                }
            } else if (MixView.this.selectedMeta != null) {
                if (MixView.this.listener != null) {
                    MixView.this.listener.onSelectionCleared();
                }
                MixView.this.selectedMeta = null;
            }
            MixView.this.invalidate();
            return true;
        }
    }

    /**
     * Receives the view's user actions: a seek at the end of a playhead drag, and selection
     * changes from taps.
     */
    public interface MixViewListener {
        void onSeek(long position);

        void onSelected(AudioMeta selected);

        void onSelectionCleared();
    }
}
