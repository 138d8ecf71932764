/*
 * Draws an audio waveform under a time ruler, shades everything after the selection end, and marks
 * the playback position, mapping milliseconds to pixels through the current zoom level.
 * setSoundFile smooths and normalizes the decoder's per-frame peaks, builds five zoom levels of
 * level data and fixes the per-level scales. onDraw then turns the current level into bar
 * half-heights lazily and draws the visible window that starts at offset. Touches pan the window
 * or drag the selection end or playback marker, auto-scrolling near the edges, and a confirmed
 * single tap seeks. Selection and playback changes go out through SplitViewListener, and touches
 * are refused until setSoundFile has filled zoomSteps.
 */
package video.mp3.converter.soundfile.view;

import android.content.Context;
import android.content.res.Resources;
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

public class SplitView extends View {
    /**
     * Selection bounds in milliseconds; after a drag, clampSelectionStart and clampSelectionEnd
     * keep them at least 100 ms apart.
     */
    public long selectionStart;
    public long selectionEnd;
    /**
     * Time in ms shown at the left edge of the waveform area, just after horizontalPadding;
     * clampOffset keeps it between 0 and durationMs minus the visible time.
     */
    public long offset;
    public long durationMs;
    /**
     * Current drag target: -1 none, 1 panning, 2 selection start, 3 selection end, 4 playback
     * marker. ACTION_DOWN picks 1, 3 or 4, and ACTION_UP and ACTION_CANCEL reset it to -1.
     */
    public int dragMode = -1;
    /**
     * X of the last touch that has been applied; edge auto-scrolling leaves it unchanged, so each
     * further move event keeps scrolling.
     */
    public float touchX;
    public GestureDetector gestureDetector;
    /**
     * Platform touch slop in pixels. Converted to milliseconds, it is both the auto-scroll step
     * and, doubled, the edge margin while a marker is dragged.
     */
    public final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    /**
     * Playback time in ms. It starts at -1, so the indicator stays hidden until a position inside
     * the window is set.
     */
    public long playbackPosition;
    public AudioWaveformDecoder soundFile;
    public int sampleRate;
    /**
     * Samples per decoder frame, fixed at 1024 by setSoundFile; together with sampleRate it gives
     * the length of one frame in ms.
     */
    public int samplesPerFrame;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final float timeRulerHeight;
    public SplitViewListener listener;
    /**
     * Bar half-heights in pixels for the current zoom level, one per entry of
     * levelData[zoomLevel]; null makes onDraw rebuild it from the view height.
     */
    public int[] pixelHeights;

    public final Paint timeTickPaint;
    public final Paint backgroundPaint;
    public final Paint selectedPaint;
    public final Paint dragPaint;
    public final Paint unselectedOverlayPaint;
    public final Paint playbackPaint;
    public final Paint textPaint;

    public SimpleDateFormat timeFormat;
    /**
     * Per-level factor that turns getMillisPerPixel into ms per screen pixel, chosen so level 4
     * fits the whole track into the screen width and each lower level halves the visible time.
     */
    public float[] pixelScales;
    /**
     * Normalized levels from 0 to 1 per zoom level: level 0 has two entries per frame, level 1 has
     * one, and levels 2 to 4 each halve the previous count.
     */
    public double[][] levelData;
    /**
     * Entries per frame at each level: 2, 1, 0.5, 0.25 and 0.125.
     */
    public double[] zoomSteps;
    public int[] levelSizes;
    public int zoomLevel;
    /**
     * Index stride between drawn bars, so level 4 draws about one bar per three stroke widths.
     */
    public int stepSize;

    public final class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public final void onLongPress(MotionEvent e) {
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            // Converts the tap x into ms as pixels past the left padding times ms per pixel plus
            // offset, and ignores taps inside the padding. Example: scale 23.25 ms/px, padding 48
            // px, offset 0, x 448 gives 400 * 23.25 = 9300 ms.
            float x = e.getX();
            e.getY();
            float scale = getMillisPerPixel() * pixelScales[zoomLevel];
            if (x >= horizontalPadding && x < getWidth() - horizontalPadding) {
                long time = (long) ((x - horizontalPadding) * scale + (float) offset);
                if (listener != null) {
                    listener.onSeek(time);
                }
            }

            // onTouchEvent ignores this result, so the tap still reaches its own switch.
            return false;
        }
    }

    public interface SplitViewListener {
        void onSelectionEndChanged(long pos);
        void onSeek(long pos);
        /**
         * The second argument is false for updates during ACTION_MOVE and true from ACTION_UP and
         * setSelectionStart.
         */
        void onSelectionStartChanged(long pos, boolean withStart);

        default void onRangeReset() {
        }
    }

    /**
     * The upper bound is applied first, so when the track is shorter than the visible time the
     * lower bound wins and offset ends at 0.
     */
    public final void clampOffset() {
        if (this.offset > durationMs - getScreenTime()) {
            this.offset = durationMs - getScreenTime();
        }
        if (this.offset < 0L) {
            this.offset = 0L;
        }
    }

    /**
     * Visible duration in ms: the waveform width in pixels times ms per pixel at the current
     * level.
     */
    private long getScreenTime() {
        return (long) (getScreenTimeWidth() * getMillisPerPixel() * pixelScales[zoomLevel]);
    }

    /**
     * Caps the end at durationMs and returns without the gap check; otherwise an end at or before
     * start moves to start plus 100 ms. Example: start 5000 and end 4900 give 5100.
     */
    public final void clampSelectionEnd() {
        if (this.selectionEnd > this.durationMs) {
            this.selectionEnd = this.durationMs;
            return;
        }
        if (this.selectionEnd <= this.selectionStart) {
            this.selectionEnd = this.selectionStart + 100L;
        }
    }

    /**
     * Length of one level entry in ms, rounded to a whole ms: samplesPerFrame*1000/sampleRate is
     * one frame, divided by the entries per frame. Example: 1024 samples at 44100 Hz on level 4
     * (0.125) gives 185.76 + 0.5, which truncates to 186.
     */
    public final long getMillisPerPixel() {
        double zoomStep = zoomSteps[zoomLevel];
        return (long) (samplesPerFrame * 1000.0 * 1 / (sampleRate * zoomStep) + 0.5);
    }

    public long getOffset() {
        return offset;
    }

    public long getSelectionEnd() {
        return selectionEnd;
    }

    public long getSelectionStart() {
        return selectionStart;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Floors the start at 0 and returns; otherwise a start at or after the end moves to the end
     * minus 100 ms. Example: end 3000 and start 3050 give 2900.
     */
    public final void clampSelectionStart() {
        if (this.selectionStart < 0L) {
            this.selectionStart = 0L;
            return;
        }
        if (this.selectionStart >= this.selectionEnd) {
            this.selectionStart = this.selectionEnd - 100L;
        }
    }

    /**
     * Width in pixels left for the waveform between the left and right padding.
     */
    private float getScreenTimeWidth() {
        return getWidth() - horizontalPadding * 2.0f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setSoundFile has supplied data.
        if (soundFile == null) {
            return;
        }
        if (pixelHeights == null) {
            // Half the height of the area below the ruler, less both vertical paddings and one
            // pixel, so a level of 1.0 spans the full area around centerY.
            int halfHeight = (int) ((getMeasuredHeight() - timeRulerHeight - verticalPadding * 2.0f) / 2.0f - 1.0f);
            pixelHeights = new int[levelSizes[zoomLevel]];
            for (int i = 0; i < levelSizes[zoomLevel]; ++i) {
                pixelHeights[i] = (int) (levelData[zoomLevel][i] * halfHeight);
            }
        }
        if (pixelHeights != null && pixelHeights.length != 0) {
            canvas.drawRect(0.0f, timeRulerHeight, getWidth(), getHeight(), backgroundPaint);
            int screenWidth = (int) getScreenTimeWidth();
            int height = getHeight();
            // scale is ms per screen pixel at the current zoom; width is the visible time in ms.
            float scale = getMillisPerPixel() * pixelScales[zoomLevel];
            float width = screenWidth * scale;
            // tickInterval works out to screenWidth / 10 pixels, so ten intervals span the
            // waveform. Ticks stay at fixed x, and only their labels change with offset.
            float tickInterval = width / 10.0f / scale;
            float patternSpacing = offset / scale;
            // startIndex and endIndex count tick intervals before the window start and end; the
            // loop draws their difference plus two ticks.
            int startIndex = (int) (patternSpacing / tickInterval);
            int endIndex = (int) ((patternSpacing + screenWidth) / tickInterval);
            for (int i = 0; i <= endIndex - startIndex + 1; ++i) {
                float x = i * tickInterval + horizontalPadding;
                canvas.drawLine(x, timeRulerHeight, x, timeRulerHeight + verticalPadding, timeTickPaint);
                // Every other tick is labeled with its time, centered on the tick inside the ruler
                // band; the UTC formatter reads the millisecond count as minutes and seconds.
                if (i % 2 == 0) {
                    long timeMs = (long) (i * tickInterval * scale) + offset;
                    String timeText = timeFormat.format(timeMs);
                    float textWidth = (float) (textPaint.measureText(timeText) * 0.5);
                    canvas.drawText(timeText, x - textWidth, verticalPadding * 2.0f, textPaint);
                }
            }
            // Vertical middle between the bottom of the tick marks and the bottom of the view.
            int centerY = (int) (timeRulerHeight + height + verticalPadding) / 2;
            // First level index inside the window, rounded down to a multiple of stepSize so the
            // drawn indices stay on one grid as offset changes.
            int startPixel = (int) (pixelHeights.length * offset * 1.0f / durationMs);
            startPixel = startPixel / stepSize * stepSize;
            // Index just past the window end, using index = entries * time / durationMs.
            int endPixel = (int) (pixelHeights.length * (offset + width) * 1.0f / durationMs);
            float offsetInScreen = offset / scale;
            for (int i = startPixel; i < endPixel; i += stepSize) {
                // X of entry i is its time i*durationMs/length in pixels, shifted by offset and
                // padding. Example: 125 entries over 23250 ms at scale 23.25 with offset 0 put
                // entry 10 at 1860 ms, 80 px after the padding.
                float barWidth = i * durationMs / scale / pixelHeights.length - offsetInScreen + horizontalPadding;
                if (i < pixelHeights.length) {
                    canvas.drawLine(barWidth, centerY - pixelHeights[i], barWidth, centerY + pixelHeights[i], selectedPaint);
                } else {
                    // Indices past the data draw a short stub half a vertical padding tall.
                    canvas.drawLine(barWidth, centerY - verticalPadding / 4.0f, barWidth, centerY + verticalPadding / 4.0f, selectedPaint);
                }
            }
            // Everything right of the selection end gets the overlay, and the drag line marks the
            // end; selectionStart is not drawn here.
            float unselectedWidth = (selectionEnd - offset) / scale + horizontalPadding;
            canvas.drawRect(unselectedWidth, timeRulerHeight, getWidth(), height, unselectedOverlayPaint);
            canvas.drawLine(unselectedWidth, timeRulerHeight, unselectedWidth, height, dragPaint);
            // The playback line appears only inside the visible window, so the initial -1 keeps it
            // hidden.
            if (playbackPosition >= offset && playbackPosition <= offset + width) {
                float playbackX = (playbackPosition - offset) / scale + horizontalPadding;
                canvas.drawLine(playbackX, timeRulerHeight, playbackX, height, playbackPaint);
            }

        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Until setSoundFile builds the zoom tables, the view takes no touches.
        if (zoomSteps == null) {
            return false;
        }
        // The gesture detector sees every event first, so a single tap also seeks through
        // TapListener while the switch below treats it as a short pan.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                float scale = getMillisPerPixel() * pixelScales[zoomLevel];
                float selectionX = horizontalPadding + (selectionEnd - offset) / scale;
                float playbackX = horizontalPadding + (playbackPosition - offset) / scale;
                // Hit areas reach timeRulerHeight pixels to each side of the selection end line,
                // then of the playback line; the selection end wins where they overlap, and any
                // other touch pans.
                if (event.getX() >= selectionX - timeRulerHeight && event.getX() <= selectionX + timeRulerHeight) {
                    dragMode = 3;
                } else if (event.getX() >= playbackX - timeRulerHeight && event.getX() <= playbackX + timeRulerHeight) {
                    dragMode = 4;
                } else {
                    dragMode = 1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - touchX;
                // moveOffset is the touch slop in ms at the current zoom, and deltaTime is the
                // finger movement since touchX in ms. Example: slop 8 px, 186 ms per entry and
                // pixel scale 0.125 give a 186 ms step.
                long moveOffset = (long) (touchSlop * getMillisPerPixel() * pixelScales[zoomLevel]);
                long deltaTime = (long) (deltaX * getMillisPerPixel() * pixelScales[zoomLevel]);
                // Moves worth less than one ms are skipped without updating touchX, so they add up
                // across events.
                if (Math.abs(deltaTime) > 0) {
                    switch (dragMode) {
                        case 1: // Handle panning the waveform
                            // Dragging right lowers offset and shows earlier audio.
                            offset -= deltaTime;
                            touchX = event.getX();
                            clampOffset();
                            invalidate();
                            break;
                        case 2: // Handle adjusting selection start
                            // When the marker would come within two steps of the window's right
                            // edge, window and marker both shift by one step and touchX stays put,
                            // so a finger held near the edge keeps scrolling on each move; the
                            // next branch mirrors this at the left edge.
                            if (deltaTime >= 0 && selectionStart + deltaTime >= offset + getScreenTime() - moveOffset * 2) {
                                offset += moveOffset; // Increment offset
                                clampOffset(); // Ensure the offset stays within valid bounds
                                selectionStart += moveOffset; // Adjust selectionStart
                            } else if (deltaTime <= 0 && selectionStart + deltaTime <= offset + moveOffset * 2) {
                                offset -= moveOffset;
                                clampOffset();
                                selectionStart -= moveOffset;
                            } else {
                                selectionStart += deltaTime;
                                touchX = event.getX();
                            }
                            clampSelectionStart(); // Ensure the selectionStart is within the bounds
                            invalidate(); // Refresh the view
                            if (listener != null) {
                                listener.onSelectionStartChanged(selectionStart, false); // Notify the listener
                            }
                            break;
                        case 3: // Handle adjusting selection end
                            // Applies the same edge scrolling to the selection end, then clamps it
                            // and reports the new end on every move.
                            if (deltaTime >= 0 && selectionEnd + deltaTime >= offset + getScreenTime() - moveOffset * 2) {
                                offset += moveOffset; // Increment offset
                                clampOffset();
                                selectionEnd += moveOffset; // Adjust selectionEnd
                            } else if (deltaTime <= 0 && selectionEnd + deltaTime <= offset + moveOffset * 2) {
                                offset -= moveOffset;
                                clampOffset();
                                selectionEnd -= moveOffset;
                            } else {
                                selectionEnd += deltaTime;
                                touchX = event.getX();
                            }
                            clampSelectionEnd();
                            invalidate();
                            if (listener != null) {
                                listener.onSelectionEndChanged(selectionEnd);
                            }
                            break;
                        case 4: // Handle playback seeking
                            // Applies the same edge scrolling to the playback marker, then clamps
                            // it to 0..durationMs and sends onSeek on every move.
                            if (deltaTime >= 0 && playbackPosition + deltaTime >= offset + getScreenTime() - moveOffset * 2) {
                                offset += moveOffset; // Increment offset
                                clampOffset();
                                playbackPosition += moveOffset; // Adjust playbackPosition
                            } else if (deltaTime <= 0 && playbackPosition + deltaTime <= offset + moveOffset * 2) {
                                offset -= moveOffset;
                                clampOffset();
                                playbackPosition -= moveOffset;
                            } else {
                                playbackPosition += deltaTime;
                                touchX = event.getX();
                            }
                            if (playbackPosition < 0) {
                                playbackPosition = 0;
                            } else {
                                if (playbackPosition > durationMs) {
                                    playbackPosition = durationMs;
                                }
                            }
                            invalidate();
                            if (listener != null) {
                                listener.onSeek(playbackPosition);
                            }
                            break;

                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                float xMove = event.getX() - touchX;
                // On release, the movement since touchX is applied once more for a selection drag;
                // pan and playback drags apply nothing here.
                long touchItem = (long) (touchSlop * getMillisPerPixel() * pixelScales[zoomLevel]);
                long timeMove = (long) (xMove * getMillisPerPixel() * pixelScales[zoomLevel]);
                switch (dragMode) {
                    case 2:
                        if (timeMove >= 0 && selectionStart + timeMove >= offset + getScreenTime() - touchItem * 2) {
                            offset += touchItem;
                            clampOffset();
                            selectionStart += touchItem;
                        } else if (timeMove <= 0 && selectionStart + timeMove <= offset - touchItem * 2) {
                            offset -= touchItem;
                            clampOffset();
                            selectionStart -= touchItem;
                        } else {
                            selectionStart += timeMove;
                            touchX = event.getX();
                        }
                        clampSelectionStart();
                        invalidate();
                        if (listener != null) {
                            listener.onSelectionStartChanged(selectionStart, true);
                        }
                        break;
                    case 3:
                        if (timeMove >= 0 && selectionEnd + timeMove >= offset + getScreenTime() - touchItem * 2) {
                            offset += touchItem;
                            clampOffset();
                            selectionEnd += touchItem;
                        } else if (timeMove <= 0 && selectionEnd + timeMove <= offset - touchItem * 2) {
                            offset -= touchItem;
                            clampOffset();
                            selectionEnd -= touchItem;
                        } else {
                            selectionEnd += timeMove;
                            touchX = event.getX();
                        }
                        clampSelectionEnd();
                        invalidate();
                        if (listener != null) {
                            listener.onSelectionEndChanged(selectionEnd);
                        }
                }
                // Resetting lets setPlayback accept outside positions again.
                dragMode = -1;
                break;
            // A parent that takes over the gesture ends the drag without applying it.
            case MotionEvent.ACTION_CANCEL:
                dragMode = -1;
        }
        // Once the tables exist, every event is consumed, so the view keeps receiving the rest of
        // each gesture.
        return true;
    }


    public void setPlayback(long position) {
        // Outside updates are ignored while the playback marker is dragged, so they cannot pull it
        // away from the finger.
        if (dragMode != 4) {
            playbackPosition = position;
            invalidate();
        }
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        timeTickPaint = new Paint();
        timeTickPaint.setAntiAlias(false);
        this.timeTickPaint.setStrokeWidth(DensityUtil.dpToPx(this.getContext(), 1.2F));
        timeTickPaint.setColor(res.getColor(R.color.time_color));
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(false);
        backgroundPaint.setColor(res.getColor(R.color.waveform_background));
        this.selectedPaint = new Paint();
        this.selectedPaint.setAntiAlias(false);
        this.selectedPaint.setStrokeWidth(DensityUtil.dpToPx(this.getContext(), 1.2F));
        this.selectedPaint.setColor(res.getColor(R.color.waveform_selected));
        this.dragPaint = new Paint();
        this.dragPaint.setAntiAlias(false);
        this.dragPaint.setStrokeWidth(DensityUtil.dpToPx(this.getContext(), 1.5F));
        this.dragPaint.setColor(res.getColor(R.color.waveform_drag));
        this.unselectedOverlayPaint = new Paint();
        this.unselectedOverlayPaint.setAntiAlias(false);
        this.unselectedOverlayPaint.setColor(res.getColor(R.color.waveform_unselected_overlay));
        this.playbackPaint = new Paint();
        this.playbackPaint.setAntiAlias(false);
        this.playbackPaint.setStrokeWidth(DensityUtil.dpToPx(this.getContext(), 1.3F));
        this.playbackPaint.setColor(res.getColor(R.color.playback_indicator));
        this.textPaint = new Paint();
        this.textPaint.setTextSize(DensityUtil.dpToPx(this.getContext(), 10.0F));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(res.getColor(R.color.time_color));
        // UTC keeps the device time zone offset out of the mm:ss labels, which format a duration
        // as a time since the epoch.
        this.timeFormat = new SimpleDateFormat("mm:ss", Locale.US);
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.timeRulerHeight = DensityUtil.dpToPx(this.getContext(), 18.0F);
        this.horizontalPadding = DensityUtil.dpToPx(this.getContext(), 16.0F);
        this.verticalPadding = DensityUtil.dpToPx(this.getContext(), 5.0F);
        this.levelSizes = null;
        this.levelData = null;
        this.pixelHeights = null;
        this.offset = 0L;
        this.playbackPosition = -1L;
        this.selectionStart = 0L;
        this.selectionEnd = 0L;
        // TapListener reads the zoom tables, and events only reach it after the null check in
        // onTouchEvent.
        gestureDetector = new GestureDetector(getContext(), new TapListener());
    }

    public void setListener(SplitViewListener listener) {
        this.listener = listener;
    }

    public void setOffset(long newOffset) {
        // Stores the value as given, without clampOffset or a redraw.
        offset = newOffset;
    }

    public void setSelectionEnd(long position) {
        // Stored without clamping, then reported to the listener.
        selectionEnd = position;
        invalidate();
        if (listener != null) {
            listener.onSelectionEndChanged(selectionEnd);
        }

    }

    public void setSelectionStart(long position) {
        selectionStart = position;
        invalidate();
        if (listener != null) {
            listener.onSelectionStartChanged(selectionStart, true);
        }

    }

    public void setSoundFile(AudioWaveformDecoder soundFile) {
        this.soundFile = soundFile;
        sampleRate = this.soundFile.sampleRate;
        samplesPerFrame = 1024;
        // Duration comes from microseconds, truncated to whole ms.
        durationMs = soundFile.durationUs / 1000L;

        selectionStart = 0L;
        // The initial selection covers the first half of the track.
        selectionEnd = this.durationMs / 2L;


        int frameCount = soundFile.frameCount;
        int[] framePeaks = soundFile.peaks;
        double[] peaks = new double[frameCount];
        // Tracks of one or two frames keep their peaks unchanged; longer ones get a three-point
        // moving average with two-point averages at the ends. Example: peaks 3, 6, 9 become 4.5,
        // 6, 7.5.
        if (frameCount == 1) {
            peaks[0] = framePeaks[0];
        } else if (frameCount == 2) {
            peaks[0] = framePeaks[0];
            peaks[1] = framePeaks[1];
        } else if (frameCount > 2) {
            peaks[0] = framePeaks[0] / 2.0 + framePeaks[1] / 2.0;

            for (int i = 1; i < frameCount - 1; ++i) {
                peaks[i] = framePeaks[i - 1] / 3.0 + framePeaks[i] / 3.0 + framePeaks[i + 1] / 3.0;
            }

            int lastIndex = frameCount - 1;
            peaks[lastIndex] = framePeaks[frameCount - 2] / 2.0 + framePeaks[lastIndex] / 2.0;
        }

        // maxPeak starts at 1.0, so scaleFactor only ever shrinks values, and only when the peak
        // exceeds 255.
        double maxPeak = 1.0;
        for (int i = 0; i < frameCount; ++i) {
            if (peaks[i] > maxPeak) {
                maxPeak = peaks[i];
            }
        }

        // Scale the peaks to a range of 0 to 255
        double scaleFactor = maxPeak > 255.0 ? 255.0 / maxPeak : 1.0;
        // Histogram of scaled values in 256 bins; peakInRange ends at the highest bin used.
        int[] histogram = new int[256];
        double peakInRange = 0.0;
        for (int i = 0; i < frameCount; ++i) {
            int scaledValue = (int) (peaks[i] * scaleFactor);
            if (scaledValue < 0) {
                scaledValue = 0;
            }
            if (scaledValue > 255) {
                scaledValue = 255;
            }
            if (scaledValue > peakInRange) {
                peakInRange = scaledValue;
            }
            histogram[scaledValue]++;
        }

        // Find low boundary
        double lowBoundary = 0;
        // Walks up from bin 0 until frameCount/20 (5%) frames are counted, leaving lowBoundary one
        // past the bin that reached the count. Example: 1000 frames give a target of 50, and bins
        // holding 20, 10, 15, 10 stop the loop at 4.
        int histogramCount = 0;
        while (lowBoundary < 255 && histogramCount < frameCount / 20) {
            histogramCount += histogram[(int) lowBoundary];
            lowBoundary++;
        }

        // Find high boundary
        int highBoundaryCount = 0;
        // Walks down from the top bin until frameCount/100 (1%) frames are counted or it reaches
        // 2; values above the resulting bound clip to 1 below.
        while (peakInRange > 2 && highBoundaryCount < frameCount / 100) {
            highBoundaryCount += histogram[(int) peakInRange];
            peakInRange--;
        }

        // Normalize peaks
        double[] normalizedPeaks = new double[frameCount];
        // Maps lowBoundary..peakInRange onto 0..1, clamps, then squares, which pushes quiet values
        // further down (0.5 becomes 0.25); a range of 0 or less makes every value 0.
        double range = peakInRange - lowBoundary;
        for (int i = 0; i < frameCount; ++i) {
            double normalizedPeak = range > 0 ? (peaks[i] * scaleFactor - lowBoundary) / range : 0;
            if (normalizedPeak < 0) {
                normalizedPeak = 0;
            }
            if (normalizedPeak > 1) {
                normalizedPeak = 1;
            }
            normalizedPeaks[i] = normalizedPeak * normalizedPeak;
        }

        // Set up data structures for different levels
        levelSizes = new int[5];
        // Builds five zoom levels, with level 4 the coarsest.
        this.pixelScales = new float[5];
        zoomSteps = new double[5];
        levelData = new double[5][];

        // Level 0 doubles the resolution by putting the midpoint of neighboring frames before each
        // frame; the first inserted value is half of the first frame.
        levelSizes[0] = 2 * frameCount;
        zoomSteps[0] = 2.0;
        levelData[0] = new double[levelSizes[0]];

        // Initialize the data array for level 0
        if (frameCount > 0) {
            levelData[0][0] = normalizedPeaks[0] * 0.5;
            levelData[0][1] = normalizedPeaks[0];
        }
        for (int i = 1; i < frameCount; ++i) {
            levelData[0][2 * i] = 0.5 * (normalizedPeaks[i - 1] + normalizedPeaks[i]);
            levelData[0][2 * i + 1] = normalizedPeaks[i];
        }

        levelSizes[1] = frameCount;
        levelData[1] = new double[levelSizes[1]];
        zoomSteps[1] = 1.0;

        for (int i = 0; i < levelSizes[1]; ++i) {
            levelData[1][i] = normalizedPeaks[i];
        }

        for (int i = 2; i < 5; ++i) {
            // Each coarser level averages pairs, and integer halving drops a trailing odd entry.
            // Example: 1000 frames give 2000, 1000, 500, 250 and 125 entries.
            levelSizes[i] = levelSizes[i - 1] / 2;
            levelData[i] = new double[levelSizes[i]];
            zoomSteps[i] = zoomSteps[i - 1] / 2.0;

            for (int j = 0; j < levelSizes[i]; ++j) {
                levelData[i][j] = 0.5 * (levelData[i - 1][2 * j] + levelData[i - 1][2 * j + 1]);
            }
        }

        for (int i = 4; i > -1; --i) {
            // Uses getWidth() at this call, so the scales match the width the view has now.
            // Example: 125 entries on 1000 px give 0.125, and level 3 with 250 entries and
            // relative step 2 gives 0.125 too.
            pixelScales[i] = (float) (levelSizes[i] / (getWidth() - horizontalPadding * 2.0F) / (zoomSteps[i] / zoomSteps[4]));
        }


        // Starts at level 4, where the whole track is visible.
        zoomLevel = 4;
        // Bars sit three stroke widths apart, and stepSize is the number of level-4 entries per
        // bar, at least 1.
        int barWidth = DensityUtil.dpToPx(getContext(), 1.2F) * 3;
        int maxBars = (int) (getScreenTimeWidth() / barWidth);
        stepSize = Math.max(levelSizes[zoomLevel] / maxBars, 1);
        // Forces onDraw to rebuild the heights for the new data.
        pixelHeights = null;
        invalidate();
    }

    public void setZoomLevel(int targetLevel) {
        // Decrease zoom level to the target level
        while (zoomLevel > targetLevel && zoomLevel > 0) {
            // Steps down one level at a time, halving the visible time; adding half of the new
            // visible time keeps the old center. Example: 20000 ms visible at offset 0 becomes
            // 10000 ms at offset 5000, centered on 10000.
            zoomLevel--;
            pixelHeights = null;
            offset += getScreenTimeWidth() * getMillisPerPixel() * pixelScales[zoomLevel] / 2.0f;
            clampOffset();
            invalidate();
        }

        // Increase zoom level to the target level
        while (zoomLevel < targetLevel && zoomLevel < 4) {
            // Each step up doubles the visible time, and subtracting a quarter of the new visible
            // time keeps the center. Example: 10000 ms at offset 5000 becomes 20000 ms at offset
            // 0.
            zoomLevel++;
            offset -= getScreenTimeWidth() * getMillisPerPixel() * pixelScales[zoomLevel] / 4.0f;
            clampOffset();
            // Each level has its own entry count, so the cached heights are dropped.
            pixelHeights = null;
            invalidate();
        }
    }
}
