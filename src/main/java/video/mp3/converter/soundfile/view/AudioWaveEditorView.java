/*
 * Draws an audio waveform with a time ruler, a selected range with two drag handles and a playback
 * line, and turns touches into seeks, pans and selection edits. setSoundFile must run first: it
 * smooths and normalises the decoder's per-frame peaks into five zoom levels of samples and sets
 * the pixel ratios that onDraw and onTouchEvent use. Time values (offset, selection, position,
 * duration) are in milliseconds. Every level puts about the same number of samples on one screen,
 * so a level change only changes how much time a pixel covers. Touch handlers change the shared
 * time fields, clamp them, call invalidate and report changes to the WaveEditListener.
 */
package video.mp3.converter.soundfile.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AudioWaveformDecoder;
import unnamed.DensityUtil;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The view's state is public and also changed directly by the touch code, so an outside writer
 * skips the clamping that the touch paths apply.
 */
public class AudioWaveEditorView extends View {
    private static final int BOTTOM_TIMELINE_HEIGHT_DP = 18;
    private static final int TIMELINE_SPACE = 10;
    private static final int PADDING = 16;
    private static final int PADDING_TOP_BOTTOM_DP = 5;

    // min distance unit is ms
    private static final int SELECTION_MIN_PERIOD = 100;

    /**
     * Trim modes pick which side of the selection onDraw dims: NORMAL dims outside the range,
     * KEEP_SPLIT dims inside it.
     */
    private static final int MODE_NORMAL = 1;
    private static final int MODE_KEEP_SPLIT = 2;

    public int mTrimMode = MODE_NORMAL;

    /**
     * Levels run 0..LEVEL_HIGHEST. A higher level covers more time per pixel, and level 4 fits
     * about the whole file on one screen.
     */
    public static final int LEVEL_HIGHEST = 4;

    /**
     * Values for mTouchType, chosen on ACTION_DOWN by hit-testing and cleared to -1 on ACTION_UP
     * or ACTION_CANCEL.
     */
    private static final int TYPE_SCROLL = 1;
    private static final int TYPE_SELECTION_START = 2;
    private static final int TYPE_SELECTION_END = 3;
    private static final int TYPE_POSITION = 4;

    public final Paint mPaintTimeTick;
    public final Paint mPaintBackground;
    public final Paint mPaintSelectedLine;
    public final Paint mPaintDragLine;
    public final Paint mPaintUnselectedOverlay;
    public final Paint mPaintPosition;
    public final Paint mPaintTimeText;
    public SimpleDateFormat mTimeFormat;

    /**
     * Pixel sizes converted from dp once in the constructor; the horizontal padding is the inset
     * on both sides where time zero of the screen starts.
     */
    public final float mBottomTimelineHeight;
    public final float mTimeLabelVerticalPadding;
    public final float mTimeLabelHorizontalPadding;

    public final Bitmap mLeftBitmap;
    public final Bitmap mRightBitmap;

    public WaveEditListener mWaveEditListener;

    // wave samples per zoom level, 0 -> 4
    public double[][] mSamples;
    /**
     * Length of mSamples[i] per level: about 2N, N, N/2, N/4 and N/8 for N decoder frames.
     */
    public int[] mSampleCount;

    /**
     * Per level, samples per screen pixel divided by that level's weight relative to level 4.
     * Multiplied by getMillisPerPixel() it gives milliseconds per screen pixel.
     */
    public float[] mPixelRatio;
    /**
     * Samples per decoder frame at each level: 2, 1, 0.5, 0.25, 0.125. getMillisPerPixel divides
     * by it, so each level up doubles the time one sample covers.
     */
    public double[] mPixelRatioWeight;


    public int mZoomLevel;

    /**
     * X of the last point a drag was measured from. It stays put while a move is too small or
     * while the edge auto-scroll runs, so movement keeps building from the same anchor.
     */
    public float mLastTouchX;

    // Touching down time on  the left & right handle(typeId)
    // 1: scroll
    // 2: selectionStart touch
    // 3: selectionEnd touch
    // 4: position touch
    public int mTouchType = -1;

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * view's context here.
     */
    public final int mTouchSlop  = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    // save the drawed data as cache
    public int mWaveStride;
    /**
     * Bar half-heights in pixels for the current level. It is rebuilt in onDraw when null, so
     * every level change must set it to null.
     */
    public int[] mSampleCalculatedHeight;
    /**
     * Time at the left edge of the padded drawing area; clampOffset keeps it within 0..mDuration
     * minus the time on one screen.
     */
    public long mOffset;
    public long mDuration;
    public int mSampleRate;
    public int mSamplesPerFrame;
    /**
     * Playback position; -1 keeps the line hidden because onDraw only draws it at or after
     * mOffset, which is never negative after clamping.
     */
    public long mPosition;
    public long mSelectionStart;
    public long mSelectionEnd;

    /**
     * Start changes carry a draw flag: false while a handle is being moved, true on finger-up and
     * from setSelectionStart. onSelectionCleared is never called from this view.
     */
    public interface WaveEditListener {
        void onSelectionStartChanged(long position, boolean draw);
        void onSelectionEndChanged(long position);
        void onSeek(long position);

        default void onSelectionCleared() {
        }
    }


    public GestureDetector mGestureDetector;
    public AudioWaveformDecoder mSoundFile;

    public long getOffset() {
        return mOffset;
    }

    /**
     * Only a confirmed single tap does anything here. It turns the tap's x into a time and reports
     * it through onSeek without moving mPosition itself.
     */
    public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final void onLongPress(MotionEvent e) {
        }
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            float x = e.getX();
            // Milliseconds per screen pixel at the current level, despite the variable's name.
            float currentLinePixels = getMillisPerPixel()*mPixelRatio[mZoomLevel];
            if (x >= mTimeLabelHorizontalPadding && x < getWidth() - mTimeLabelHorizontalPadding) {
                // Example: padding 40px, tap at x=140, 50 ms per pixel, offset 2000 gives
                // (140-40)*50+2000 = 7000 ms. Taps in the side paddings are ignored.
                long pos = (long) ((x-mTimeLabelHorizontalPadding)* currentLinePixels + mOffset);
                if(mWaveEditListener!=null) {
                    mWaveEditListener.onSeek( pos);
                }
            }
            // Returning false has no effect on the view, because onTouchEvent ignores the
            // detector's result.
            return false;
        }
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }
    }

    /**
     * Builds the paints, sizes and handle bitmaps. Sample data stays null until setSoundFile, and
     * onDraw and onTouchEvent check for that before using it.
     */
    public AudioWaveEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();

        mPaintTimeTick = new Paint();
        mPaintTimeTick.setAntiAlias(false);
        mPaintTimeTick.setStrokeWidth(
                DensityUtil.dpToPx(getContext(), 1.2f));
        mPaintTimeTick.setColor(resources.getColor(R.color.time_color));

        mPaintBackground = new Paint();
        mPaintBackground.setAntiAlias(false);
        mPaintBackground.setColor(resources.getColor(R.color.waveform_background));

        mPaintSelectedLine = new Paint();
        mPaintSelectedLine.setAntiAlias(false);
        mPaintSelectedLine.setStrokeWidth(
                DensityUtil.dpToPx(getContext(), 1.2f));
        mPaintSelectedLine.setColor(resources.getColor(R.color.waveform_selected));

        mPaintDragLine = new Paint();
        mPaintDragLine.setAntiAlias(false);
        mPaintDragLine.setStrokeWidth(
                DensityUtil.dpToPx(getContext(), 1.5f));
        mPaintDragLine.setColor(resources.getColor(R.color.waveform_drag));

        mPaintUnselectedOverlay = new Paint();
        mPaintUnselectedOverlay.setAntiAlias(false);
        mPaintUnselectedOverlay.setColor(resources.getColor(R.color.waveform_unselected_overlay));

        mPaintPosition = new Paint();
        mPaintPosition.setAntiAlias(false);
        mPaintPosition.setStrokeWidth(
                DensityUtil.dpToPx(getContext(), 1.3f));
        mPaintPosition.setColor(resources.getColor(R.color.playback_indicator));

        mPaintTimeText = new Paint();
        mPaintTimeText.setTextSize(DensityUtil.dpToPx(getContext(),
                10.0f));
        mPaintTimeText.setAntiAlias(true);
        mPaintTimeText.setColor(resources.getColor(R.color.time_color));
        // The UTC zone makes a millisecond count format as elapsed time, not as local wall-clock
        // time.
        mTimeFormat = new SimpleDateFormat("mm:ss", Locale.US);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        mBottomTimelineHeight = DensityUtil.dpToPx(getContext(),
                BOTTOM_TIMELINE_HEIGHT_DP);
        mTimeLabelHorizontalPadding = DensityUtil.dpToPx(getContext(),
                PADDING);
        mTimeLabelVerticalPadding = DensityUtil.dpToPx(getContext(),
                PADDING_TOP_BOTTOM_DP);

        mLeftBitmap = BitmapFactory.decodeResource(resources,
                R.drawable.drag_left);
        mRightBitmap = BitmapFactory.decodeResource(resources,
                R.drawable.drag_right);

        mTrimMode = MODE_NORMAL;

        mSampleCount = null;
        mSamples = null;
        mSampleCalculatedHeight = null;
        mOffset = 0;
        // Starts at -1 so no playback line shows until setPlayback gives a real position.
        mPosition = -1;
        mSelectionStart = 0;
        mSelectionEnd = 0;
        mGestureDetector = new GestureDetector(getContext(), new TouchGestureListener());
    }


    /**
     * Milliseconds shown across the padded width at the current level, truncated to a long.
     */
    private long getScreenTime() {
        return  (long)
                ((getScreenTimeWidth() *getMillisPerPixel()*mPixelRatio[mZoomLevel]));
    }

    private float getScreenTimeWidth() {
        return getWidth() - mTimeLabelHorizontalPadding *2;
    }

    /**
     * Keeps the start at or above zero, and moves it to SELECTION_MIN_PERIOD before the end when
     * it reaches or passes the end. Example: end 5000, start 5200 becomes 4900.
     */
    public final void clampSelectionStart() {
        if (mSelectionStart < 0) {
            mSelectionStart = 0;
        }
        else {
            if (mSelectionStart >= mSelectionEnd) {
                mSelectionStart = mSelectionEnd - SELECTION_MIN_PERIOD;
            }
        }
    }


    /**
     * The upper bound comes first, so when one screen holds more time than the whole file, the
     * offset ends at 0 and the waveform starts at the left edge.
     */
    public final void clampOffset() {
        if (mOffset > mDuration - getScreenTime()) {
            mOffset = mDuration - getScreenTime();
        }

        if (mOffset < 0) {
            mOffset = 0;
        }
    }


    /**
     * Caps the end at the duration, and otherwise keeps it at least SELECTION_MIN_PERIOD after the
     * start. Example: start 3000, end 2800 becomes 3100.
     */
    public final void clampSelectionEnd() {
        if (mSelectionEnd > mDuration) {
            mSelectionEnd = mDuration;
        }
        else {
            if (mSelectionEnd <= mSelectionStart) {
                mSelectionEnd = mSelectionStart + SELECTION_MIN_PERIOD;
            }
        }
    }
    /**
     * Despite its name, this gives milliseconds per sample at the current level, rounded to the
     * nearest whole millisecond. Example: 44100 Hz, 1024 samples per frame, level 4 weight 0.125
     * gives 1024000/5512.5 = 185.8, rounded to 186. Level 1 gives 23.2, rounded to 23.
     */
    public final long getMillisPerPixel() {
        double pixelRatio = mPixelRatioWeight[mZoomLevel];
        return (long) (((1000.0 * mSamplesPerFrame * 1) / (mSampleRate * pixelRatio) ) + 0.5);
    }

    /**
     * Moves one level down, so each pixel covers about half as much time. Adding half of the new
     * screen time (a quarter of the old one) keeps the same time at the centre.
     */
    public final void decreaseZoom() {
        if (mZoomLevel > 0) {
            mZoomLevel--;
            mSampleCalculatedHeight = null;
            mOffset = (long) (mOffset + getScreenTimeWidth() * getMillisPerPixel()* mPixelRatio[mZoomLevel] / 2);
            clampOffset();
            invalidate();
        }
    }

    /**
     * Moves one level up, so the screen covers about twice the time. Subtracting a quarter of the
     * new screen time (half of the old one) keeps the centre in place before clamping.
     */
    public final void increaseZoom() {
        if (mZoomLevel < LEVEL_HIGHEST) {
            mZoomLevel++;

            mOffset = (long) (mOffset - getScreenTimeWidth() * getMillisPerPixel() * mPixelRatio[mZoomLevel] / 4);

            clampOffset();
            mSampleCalculatedHeight = null;
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSoundFile == null) {
            return;
        }

        // Scales the 0..1 samples to half the height left below the ruler and above and below the
        // padding, so a full-scale bar spans the whole wave band.
        if (mSampleCalculatedHeight == null) {
            int halfHeight = (int) ((getMeasuredHeight() - mBottomTimelineHeight - (mTimeLabelVerticalPadding) * 2) / 2 - 1);
            mSampleCalculatedHeight = new int[mSampleCount[mZoomLevel]];
            for (int i = 0; i < mSampleCount[mZoomLevel]; i++) {
                mSampleCalculatedHeight[i] = (int) (mSamples[mZoomLevel][i] * halfHeight);
            }
        }
        // With no decoded frames every level is empty, so nothing is drawn, not even the
        // background.
        if(mSampleCalculatedHeight == null || mSampleCalculatedHeight.length  == 0) return;
        // Color background of waveform (x start , y start , x end , y end, PaintObjects)
        canvas.drawRect(
                0,
                mBottomTimelineHeight,
                getWidth(),
                getHeight(),
                mPaintBackground);


        // Draw timeline
        int timeLineSlotCount = (int) getScreenTimeWidth();
        // The ruler has ten equal spaces across the padded width, with ticks fixed on screen. Only
        // the label text moves with the offset.
        int height = getHeight();


        // Despite its name, slotPixels is the time in ms across the padded width. It also bounds
        // the waveform loop and the playback-line test below.
        float slotPixels = (timeLineSlotCount * getMillisPerPixel()* mPixelRatio[mZoomLevel]);
        float horizontalMargin = slotPixels / TIMELINE_SPACE;
        // This works back to pixels: the tick spacing is a tenth of the padded width. Example:
        // 1000px gives ticks every 100px.
        float secondsPerSlot = horizontalMargin/getMillisPerPixel()/mPixelRatio[mZoomLevel];
        float scrollOffset = (mOffset / (1.0f * getMillisPerPixel()* mPixelRatio[mZoomLevel]));
        // The offset in pixels, divided by the tick spacing, sets how many ticks the loop draws.
        // Example: offset 250px, spacing 100px, width 1000px gives base 2 and end 12, so 12 ticks,
        // and the last ones fall past the right padding.
        int basePaddingHor = (int)((scrollOffset)/ secondsPerSlot );
        int endHor= (int)((scrollOffset +(float)timeLineSlotCount) / secondsPerSlot );
        for (int i = 0; i <= endHor - basePaddingHor + 1; i++) {
            float x = i * secondsPerSlot  + mTimeLabelHorizontalPadding;
            float startPositionY = mBottomTimelineHeight;
            canvas.drawLine(
                    x,
                    startPositionY,
                    x,
                    startPositionY + mTimeLabelVerticalPadding,
                    mPaintTimeTick);

            // Every other tick gets a label. Its time is the tick's pixel distance turned into ms,
            // plus the offset.
            if (i % 2 == 0) {
                long time = (long) (i * secondsPerSlot * getMillisPerPixel()* mPixelRatio[mZoomLevel]) + mOffset;
                // mm:ss formatting of a ms value as a Date uses UTC. Minutes
                // roll over past one hour.
                String timeText = mTimeFormat.format(time);

                // Half the label's width is subtracted so the text centres on its tick; the
                // baseline sits at twice the vertical padding.
                float timeWidth = (float) (mPaintTimeText.measureText(timeText) * 0.5);
                canvas.drawText(timeText, mTimeLabelHorizontalPadding + (i * secondsPerSlot ) - timeWidth, mTimeLabelVerticalPadding * 2, mPaintTimeText);
            }
        }


        // Draw the wave form
        int midY = (int)(mBottomTimelineHeight + height + mTimeLabelVerticalPadding) / 2;
        // midY above is the centre of the band from mBottomTimelineHeight plus the vertical
        // padding down to the bottom. The stride was computed at level 4, and it suits every level
        // because each level shows about the same number of samples per screen.
        int stride = mWaveStride;

        // The first index is rounded down to a multiple of the stride, so drawn bars line up on them.
        int startId = ((int) (mSampleCalculatedHeight.length * mOffset * 1.0f / mDuration) / stride) * stride;
        // Maps the time range on screen to sample indices in proportion to the duration; the end
        // can pass the array when the screen reaches beyond the file.
        int endId = (int) ((mOffset + slotPixels) * mSampleCalculatedHeight.length * 1.0f / mDuration);
        float offsetInSeconds = (mOffset / (1.0f * getMillisPerPixel()* mPixelRatio[mZoomLevel]));
        for (int i = startId; i < endId; i += stride) {
            // Sample i sits at i*duration/length ms; dividing by ms per pixel and subtracting the
            // offset in pixels gives its screen x.
            float x = ((i * mDuration / (getMillisPerPixel() * 1.0f* mPixelRatio[mZoomLevel])) / mSampleCalculatedHeight.length - offsetInSeconds) + mTimeLabelHorizontalPadding;
            if(i<mSampleCalculatedHeight.length) {
                canvas.drawLine(x, midY - mSampleCalculatedHeight[i], x, midY + mSampleCalculatedHeight[i], mPaintSelectedLine);
            }
            else {
                // Indices past the end of the data draw a short flat stub, half the vertical
                // padding tall, so the area after the audio still shows a baseline.
                canvas.drawLine(x, midY-mTimeLabelVerticalPadding/4, x, midY+mTimeLabelVerticalPadding/4, mPaintSelectedLine);
            }
        }

        // Draw the addition background (selection range)
        float startX = ((float) (mSelectionStart -mOffset)/(getMillisPerPixel() *mPixelRatio[mZoomLevel]) ) + mTimeLabelHorizontalPadding;
        // Selection edges turned from ms to screen x the same way as the samples. They may lie off
        // screen, and the overlay rectangles then extend past the view.
        float endX = ((float) (mSelectionEnd -mOffset ) /(getMillisPerPixel() * mPixelRatio[mZoomLevel])) + mTimeLabelHorizontalPadding;

        if (mTrimMode == MODE_NORMAL) {
            canvas.drawRect(0, mBottomTimelineHeight, startX, height, mPaintUnselectedOverlay);
            canvas.drawRect(endX, mBottomTimelineHeight, getWidth(), height, mPaintUnselectedOverlay);
        } else if (mTrimMode == MODE_KEEP_SPLIT) {
            canvas.drawRect(startX, mBottomTimelineHeight, endX, height, mPaintUnselectedOverlay);
        }

        // Draw the dragLines
        canvas.drawLine(startX, mBottomTimelineHeight, startX, height, mPaintDragLine);
        canvas.drawLine(endX, mBottomTimelineHeight, endX, height, mPaintDragLine);


        // Draw the two drag‐handles
        float lineDrawPosYOffset = mBottomTimelineHeight;
        // The left handle hangs one bitmap height below the top of the wave area, and the right
        // handle sits near the bottom, so handles at the same x do not overlap. Each is centred on
        // its line.
        canvas.drawBitmap(mLeftBitmap, startX - mLeftBitmap.getWidth()/2f, lineDrawPosYOffset+mLeftBitmap.getHeight(), null);
        lineDrawPosYOffset=(float)height-mRightBitmap.getHeight()-mBottomTimelineHeight;
        canvas.drawBitmap(mRightBitmap, endX-mRightBitmap.getWidth()/2f, lineDrawPosYOffset, null);


        // Draws the playback line only when the position lies inside the time range on screen.
        if (mPosition >= mOffset &&
                mPosition <= mOffset + slotPixels) {
            float playX = ((float) (mPosition - mOffset )/
                    (getMillisPerPixel() * mPixelRatio[mZoomLevel])) + mTimeLabelHorizontalPadding;
            canvas.drawLine(playX, mBottomTimelineHeight , playX, height, mPaintPosition);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // mPixelRatioWeight is null until setSoundFile runs, so touches are refused before any
        // audio is loaded.
        if(mPixelRatioWeight == null) return false;

        // The detector sees every event first so it can spot single taps, and the drag logic below
        // still runs for the same events.
        mGestureDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();

                float currentLinePixels = getMillisPerPixel() * mPixelRatio[mZoomLevel];
                float selectStartX = ((float) (mSelectionStart - mOffset )
                        / currentLinePixels) + mTimeLabelHorizontalPadding;
                float selectEndX = ((float) (mSelectionEnd -
                        mOffset ) / currentLinePixels) + mTimeLabelHorizontalPadding;
                float positionX = ((float) (mPosition - mOffset )
                        / currentLinePixels) + mTimeLabelHorizontalPadding;

                // Hit-tests each line within half its handle's width, in this order. Where the
                // ranges overlap, the selection start wins over the end, and the end wins over the
                // playback line. A touch on none of them pans.
                if (event.getX() >= selectStartX + (-mLeftBitmap.getWidth() / 2f) &&
                        event.getX() <= selectStartX + (mLeftBitmap.getWidth() / 2f)) {
                    mTouchType = TYPE_SELECTION_START;
                } else if (event.getX() >= selectEndX + (- mRightBitmap.getWidth() / 2f) &&
                        event.getX() <= selectEndX + (mRightBitmap.getWidth() / 2f)) {
                    mTouchType = TYPE_SELECTION_END;
                } else if (event.getX() >= positionX + (- mRightBitmap.getWidth() / 2f) &&
                        event.getX() <= positionX + (mRightBitmap.getWidth() / 2f)) {
                    mTouchType = TYPE_POSITION;
                } else {
                    mTouchType = TYPE_SCROLL;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Select start or end
                float delta = event.getX() - mLastTouchX;
                // ACTION_UP applies the last movement to a selection drag with the same
                // edge-scroll rules as ACTION_MOVE, then notifies with draw=true. Pans and
                // position drags need no finishing step.
                currentLinePixels = getMillisPerPixel()* mPixelRatio[mZoomLevel];
                // One touch-slop width turned into ms is the auto-scroll step, and two of them
                // form the band near each screen edge. Example: 24px slop at 50 ms per pixel gives
                // 1200 ms steps and a 2400 ms band.
                long deltaTouchSlopTime = (long)(mTouchSlop*currentLinePixels);
                long deltaTime = (long) (delta*currentLinePixels);

                switch (mTouchType) {
                    case TYPE_SELECTION_START:
                        // Near the right edge, the view and the edge both move one step without
                        // resetting mLastTouchX. Every later move event in the same direction
                        // scrolls again while the finger stays put.
                        if (deltaTime >= 0 &&
                                mSelectionStart + deltaTime >= mOffset + getScreenTime()-deltaTouchSlopTime*2) {
                            // Scroll when selecting cross the screen
                            mOffset += deltaTouchSlopTime;
                            clampOffset();
                            mSelectionStart += deltaTouchSlopTime;
                        } else if (deltaTime <= 0 &&
                                mSelectionStart + deltaTime <= mOffset+2*deltaTouchSlopTime) {
                            // Scroll when selecting cross the screen
                            mOffset -= deltaTouchSlopTime;
                            clampOffset();
                            mSelectionStart -= deltaTouchSlopTime;
                        } else {
                            // Away from the edges the handle follows the finger, and the anchor
                            // moves to the new x.
                            mSelectionStart += deltaTime;
                            mLastTouchX = event.getX();
                        }

                        // Clamped before notifying, so the listener only ever sees the corrected
                        // value.
                        clampSelectionStart();
                        invalidate();
                        if (mWaveEditListener != null) {
                            mWaveEditListener.onSelectionStartChanged(mSelectionStart,true);
                        }
                        break;
                    case TYPE_SELECTION_END:
                        // Scroll if select to the end
                        if (deltaTime >= 0 &&
                                mSelectionEnd  + deltaTime >= mOffset + getScreenTime()-deltaTouchSlopTime*2) {
                            mOffset += deltaTouchSlopTime;
                            clampOffset();
                            mSelectionEnd  += deltaTouchSlopTime;
                        } else if (deltaTime <= 0 && mSelectionEnd  + deltaTime <= mOffset + 2*deltaTouchSlopTime) {
                            // Scroll if select to the start
                            mOffset -= deltaTouchSlopTime ;
                            clampOffset();
                            mSelectionEnd  -= deltaTouchSlopTime ;
                        } else {
                            mSelectionEnd  += deltaTime ;
                            mLastTouchX = event.getX();
                        }

                        clampSelectionEnd();
                        invalidate();
                        if (mWaveEditListener != null) {
                            mWaveEditListener.onSelectionEndChanged(mSelectionEnd);
                        }
                        break;
                    default:
                        break;
                }
                // Clears the touch type so that setPlayback updates apply again.
                mTouchType = -1;
                break;

            case MotionEvent.ACTION_MOVE:
                delta = event.getX() - mLastTouchX;
                currentLinePixels = getMillisPerPixel()* mPixelRatio[mZoomLevel];
                deltaTouchSlopTime = (long)(mTouchSlop*currentLinePixels);
                deltaTime = (long) (delta*currentLinePixels);
                // A move worth less than 1 ms truncates to zero and is ignored. Because the anchor
                // is kept, small moves add up until they count.
                if (Math.abs(deltaTime) > 0) {
                    switch (mTouchType) {
                        // Panning moves the offset opposite to the finger, so dragging right shows
                        // earlier audio.
                        case TYPE_SCROLL:
                            // pan
                            mOffset -= deltaTime;
                            mLastTouchX = event.getX();
                            clampOffset();
                            invalidate();
                            break;
                        case TYPE_SELECTION_START:
                            // Scroll when select to the end
                            if (deltaTime >= 0 &&
                                    mSelectionStart  + deltaTime >= mOffset + getScreenTime()-deltaTouchSlopTime*2) {
                                mOffset += deltaTouchSlopTime;
                                clampOffset();
                                mSelectionStart += deltaTouchSlopTime;
                            }
                            // Scroll when select to the start
                            else if (deltaTime <= 0 &&
                                    mSelectionStart  + deltaTime <= mOffset+2*deltaTouchSlopTime) {
                                mOffset -= deltaTouchSlopTime;
                                clampOffset();
                                mSelectionStart -= deltaTouchSlopTime;
                            } else {
                                mSelectionStart += deltaTime;
                                mLastTouchX = event.getX();
                            }

                            clampSelectionStart();
                            invalidate();
                            if (mWaveEditListener != null) {
                                mWaveEditListener.onSelectionStartChanged(mSelectionStart, false);
                            }
                            break;
                        case TYPE_SELECTION_END:
                            // Scroll if select to the end
                            if (deltaTime >= 0 && mSelectionEnd  +
                                    deltaTime >= mOffset + getScreenTime()-deltaTouchSlopTime*2) {
                                mOffset += deltaTouchSlopTime;
                                clampOffset();
                                mSelectionEnd += deltaTouchSlopTime;
                            }
                            // Scroll if select to the start
                            else if (deltaTime <= 0 &&
                                    mSelectionEnd + deltaTime <= mOffset+2*deltaTouchSlopTime) {
                                mOffset -= deltaTouchSlopTime;
                                clampOffset();
                                mSelectionEnd -= deltaTouchSlopTime;
                            } else {
                                mSelectionEnd += deltaTime;
                                mLastTouchX = event.getX();
                            }


                            clampSelectionEnd();
                            invalidate();
                            if (mWaveEditListener != null) {
                                mWaveEditListener.onSelectionEndChanged(mSelectionEnd);
                            }
                            break;
                        // Dragging the playback line uses the same edge scrolling, keeps the
                        // position within 0..mDuration, and reports each change as a seek.
                        case TYPE_POSITION:
                            // Scroll if select to the end
                            if (deltaTime >= 0 && mPosition +
                                    deltaTime >= mOffset + getScreenTime()-deltaTouchSlopTime*2) {
                                mOffset += deltaTouchSlopTime;
                                clampOffset();
                                mPosition +=deltaTouchSlopTime;
                            }
                            // Scroll if select to the start
                            else if (deltaTime <= 0 &&
                                    mPosition + deltaTime <= mOffset+2*deltaTouchSlopTime) {
                                mOffset -= deltaTouchSlopTime;
                                clampOffset();
                                mPosition -= deltaTouchSlopTime;
                            } else {
                                mPosition += deltaTime;
                                mLastTouchX = event.getX();
                            }

                            if(mPosition<0){
                                mPosition = 0;
                            }
                            else {
                                if(mPosition>mDuration){
                                    mPosition = mDuration;
                                }
                            }

                            invalidate();
                            if (mWaveEditListener != null) {
                                mWaveEditListener.onSeek( mPosition);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchType = -1;
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Stores the value without clamping, redraws and notifies with draw=true; setSelectionEnd
     * works the same way.
     */
    public void setSelectionStart(long startPos) {
        mSelectionStart = startPos;
        invalidate();
        if (mWaveEditListener != null) {
            mWaveEditListener.onSelectionStartChanged(mSelectionStart,true);
        }
    }

    public long getSelectionStart() {
        return mSelectionStart;
    }

    /**
     * Stores the offset as given, without clamping or redrawing, and the next draw uses it.
     */
    public void setOffset(long offset) {
        mOffset = offset;
    }

    public void setSelectionEnd(long pos) {
        mSelectionEnd = pos;
        invalidate();
        if (mWaveEditListener != null) {
            mWaveEditListener.onSelectionEndChanged(mSelectionEnd);
        }
    }

    public long getSelectionEnd() {
        return mSelectionEnd;
    }

    /**
     * Steps one level at a time so each step re-centres and clamps the offset. The target should
     * lie in 0..LEVEL_HIGHEST, the range the step methods move within.
     */
    public void setZoomLevel(int level) {
        while (mZoomLevel > level) {
            decreaseZoom();
        }

        while (mZoomLevel < level) {
            increaseZoom();
        }
    }

    public int getZoomLevel() {
        return mZoomLevel;
    }

    /**
     * Builds all zoom levels from the decoder's per-frame peaks. It resets the selection to the
     * whole file and shows level 4. The pixel ratios use getWidth() at the time of this call.
     */
    public void setSoundFile(AudioWaveformDecoder soundFile) {
        mSoundFile = soundFile;
        mSampleRate = soundFile.sampleRate;
        // 1024 decoded samples per peak value are assumed here; getMillisPerPixel depends on this
        // figure.
        mSamplesPerFrame = 1024;

        mDuration = mSoundFile.durationUs/1000L;
        mSelectionStart = 0;
        mSelectionEnd = mDuration;


        int samplesCount = mSoundFile.frameCount;

        int[] frameGains = mSoundFile.peaks;
        double[] smoothedFrameGains = new double[samplesCount];
        // A three-point moving average, with two-point averages at the ends. Example: peaks 3, 6,
        // 9 become 4.5, 6, 7.5.
        if (samplesCount == 1) {
            smoothedFrameGains[0] = frameGains[0];
        }
        else if (samplesCount == 2) {
            smoothedFrameGains[0] = frameGains[0];
            smoothedFrameGains[1] = frameGains[1];
        }
        else if (samplesCount > 2) {
            smoothedFrameGains[0] = (
                    (frameGains[0] / 2.0) +
                            (frameGains[1] / 2.0));
            for (int i = 1; i < samplesCount - 1; i++) {
                smoothedFrameGains[i] = (
                        (frameGains[i - 1] / 3.0) +
                                (frameGains[i] / 3.0) +
                                (frameGains[i + 1] / 3.0));
            }
            smoothedFrameGains[samplesCount - 1] = (
                    (frameGains[samplesCount - 2] / 2.0) +
                            (frameGains[samplesCount - 1] / 2.0));
        }


        // Starts at 1.0 so the scale factor stays 1 for quiet or empty input; only a maximum above
        // 255 scales gains down into the 0..255 histogram range.
        double globalMaxValue = 1.0;
        for (int i = 0; i < samplesCount; i++) {
            if (smoothedFrameGains[i] > globalMaxValue) {
                globalMaxValue = smoothedFrameGains[i];
            }
        }

        double globalAverageScaleFactor = 1.0;
        if(globalMaxValue>255){
            globalAverageScaleFactor = (255.0 / globalMaxValue);
        }

        double maximalValue = 0.0;
        // Counts scaled gains per integer level 0..255 to find the bounds below.
        int[] wvHistogram = new int[256];
        for (int i = 0; i < samplesCount; i++) {
            int smoothedGain = (int) (smoothedFrameGains[i] * globalAverageScaleFactor);
            if (smoothedGain < 0)
                smoothedGain = 0;
            if (smoothedGain > 255) {
                smoothedGain = 255;
            }
            double tmp = (double) smoothedGain;
            if (tmp > maximalValue) {
                maximalValue = tmp;
            }
            wvHistogram[smoothedGain]++;
        }

        // Walks up from 0 until the bins passed hold at least 5% of the frames; fewer than 20
        // frames leaves the bound at 0.
        double lowerBound = 0.0;
        int sum = 0;
        while (lowerBound < 255 &&
                sum < samplesCount/20) {
            sum += wvHistogram[(int) lowerBound];
            lowerBound +=1.0;
        }


        // Walks down from the loudest bin until the bins passed hold 1% of the frames, stopping at
        // 2, so rare peaks do not set full scale.
        double higherBound = maximalValue;
        sum = 0;
        while (higherBound > 2 && sum < samplesCount/100) {
            sum += wvHistogram[(int) higherBound];
            higherBound -=1.0;
        }


        double[] lastSmoothingGains = new double[samplesCount];
        double diff = higherBound - lowerBound;

        for (int i = 0; i < samplesCount; i++) {
            // Maps the bounds to 0..1 and squares the result. Example: bounds 10 and 210 and gain
            // 110 give 0.5, stored as 0.25.
            double tempAverage = (smoothedFrameGains[i] * globalAverageScaleFactor - lowerBound) / diff;
            if (tempAverage < 0 || diff < 0)
                tempAverage = 0;
            if (tempAverage > 1) {
                tempAverage = 1;
            }
            lastSmoothingGains[i] = tempAverage*tempAverage;
        }



        mSampleCount = new int[LEVEL_HIGHEST + 1];
        mPixelRatio = new float[LEVEL_HIGHEST + 1];
        mPixelRatioWeight = new double[LEVEL_HIGHEST + 1];
        mSamples = new double[LEVEL_HIGHEST + 1][];
        // Level 0 doubles the data by placing a midpoint before each gain, with half of the first
        // gain at the start, so it has weight 2.
        mSampleCount[0] = samplesCount*2;
        mPixelRatioWeight[0] = 2;
        mSamples[0] = new double[mSampleCount[0]];

        if (lastSmoothingGains.length > 0) {
            mSamples[0][0] = lastSmoothingGains[0] * 0.5;
            mSamples[0][0 + 1] = lastSmoothingGains[0];
        }
        for (int i = 1; i < lastSmoothingGains.length; i++) {
            mSamples[0][2 * i] = (lastSmoothingGains[i - 1] + lastSmoothingGains[i]) * 0.5;
            mSamples[0][2 * i + 1] = lastSmoothingGains[i];
        }


        // Level 1 is the normalised gains one to one.
        mSampleCount[1] = samplesCount;
        mSamples[1] = new double[mSampleCount[1]];
        mPixelRatioWeight[1] = 1.0f;

        for (int i = 0; i < mSampleCount[1]; i++) {
            mSamples[1][i] = lastSmoothingGains[i];
        }


        for (int i = 2; i < LEVEL_HIGHEST+1; i++) {
            // Each higher level averages pairs from the level below. An odd count drops the last
            // sample because the length uses integer division.
            mSampleCount[i] = mSampleCount[i - 1] / 2;
            mSamples[i] = new double[mSampleCount[i]];
            mPixelRatioWeight[i] = mPixelRatioWeight[i - 1] / 2;
            for (int j = 0; j < mSampleCount[i]; j++) {
                mSamples[i][j] = (mSamples[i - 1][2 * j] + mSamples[i - 1][2 * j + 1]) * 0.5;
            }
        }


        // The ratio stays about (N/8)/width for every level. Example: N=8000 and 1000px give
        // 2000/1000/2 = 1.0 at level 1 and 1000/1000 = 1.0 at level 4.
        for (int i = 4; i > -1; i--) {
            mPixelRatio[i] = (float) ((
                    (double) (mSampleCount[i] /
                            (getWidth() - mTimeLabelHorizontalPadding * 2))
            ) / (mPixelRatioWeight[i] / mPixelRatioWeight[4]));
        }

        // Starts at the level that fits about the whole file on screen; mOffset keeps its previous
        // value and is not clamped here.
        mZoomLevel = LEVEL_HIGHEST;

        // One bar per three line widths of screen. Example: 1000px at 3px per dp-step allows 111
        // bars, so 1000 level-4 samples give a stride of 9.
        int limitTimelineCount = DensityUtil.dpToPx(getContext(),
                1.2f)*3;
        int maxWaveSideDisplayCount = (int) (getScreenTimeWidth() / limitTimelineCount );
        mWaveStride = Math.max(mSampleCount[mZoomLevel] / maxWaveSideDisplayCount, 1);
        mSampleCalculatedHeight = null;
        invalidate();
    }
    public void setListener(WaveEditListener onWaveEditListener) {
        mWaveEditListener = onWaveEditListener ;
    }

    /**
     * Playback updates are ignored while the user drags the playback line, so they do not fight
     * the finger.
     */
    public void setPlayback(long position) {
        if (mTouchType != TYPE_POSITION) {
            mPosition = position;
            invalidate();
        }
    }

    /**
     * Redraws only when the mode really changes.
     */
    public void setTrimMode(int trimMode) {
        if (trimMode != mTrimMode) {
            mTrimMode = trimMode;
            invalidate();
        }
    }
    public int getTrimMode() {
        return mTrimMode;
    }
}
