/*
 * Draws a video timeline of thumbnail frames and handles touch in one of two modes set by
 * setSeekMode before loadTimeline. In seek mode the view is measured one screen wide, and two drag
 * handles over a padded bar select a trim range reported through BarSeekListener, with tick dots,
 * labels and a playhead cursor. In scrolling mode the view is wider than the screen and is panned
 * by moving its own layout bounds, keeping currentTime at screen center and reporting through
 * TimelineListener. Thumbnails are requested through FetchFrameListener, returned through addFrame
 * into a time-keyed cache, and drawn from it; nothing is drawn until loadTimeline sets ready.
 */
package video.mp3.converter.ui.widget.trim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

import unnamed.BarSeekListener;
import unnamed.DensityUtil;
import unnamed.DragHandle;
import unnamed.FrameInfo;
import unnamed.TickConfig;
import unnamed.ZoomListener;

import video.mp3.converter.ConverterApp;

public class TrimView extends View {

	/**
	 * Handle being dragged in seek mode, set on a touch down inside a handle and cleared on touch
	 * up; while null, move events change nothing.
	 */
	public DragHandle draggingHandle;
	public SeekListener seekListener;
	public int tickConfigIndex;
	/**
	 * Playhead time in milliseconds; in scrolling mode it is the time under the screen center.
	 */
	public long currentTime;
	/**
	 * Time bounds of the timeline; loadTimeline sets them to 0 and the total time, and tick
	 * drawing skips times outside them.
	 */
	public long mostLeftTime;
	public long mostRightTime;
	public long duration;
	/**
	 * Width in pixels of one thumbnail slot, as passed to loadTimeline.
	 */
	public int frameSpacing;
	public boolean seekMode;
	public DragHandle leftHandle;
	public BarSeekListener barSeekListener;
	public DragHandle rightHandle;
	public FetchFrameListener fetchListener;
	public ValueAnimator animator;
	/**
	 * Milliseconds that frameSpacing pixels cover at zoom level 0; thumbnail keys are rounded to
	 * multiples of it.
	 */
	public int tickStep;
	/**
	 * Raw screen x of the last applied pan move in scrolling mode.
	 */
	public float lastTouchX;
	/**
	 * Pixels per millisecond; zero until refreshed or measured, then recomputed from the current
	 * width by most layout, draw and fetch paths.
	 */
	public float scale = 0.0F;
	public Paint linePaint = new Paint();
	public Paint maskPaint = new Paint();
	public TextPaint textPaint = new TextPaint();
	public final int dotWidth;
	public final int bottomPadding;
	public final int smallDotWidth;
	public final int smallDotBottom;
	public final int horizontalPadding;
	public final int tickGap;
	public final int viewHeight;
	public boolean middleCursorVisible;
	/**
	 * Zoom levels keyed from 0: one level in seek mode, five in scrolling mode, filled by
	 * buildTickConfigs.
	 */
	public final HashMap<Integer, TickConfig> tickConfigs;
	/**
	 * Thumbnails keyed by time in milliseconds; onDraw finds one only when its key equals the
	 * rounded frame key it computes.
	 */
	public final HashMap<Long, FrameInfo> frameCache;
	public boolean ready;
	/**
	 * One-shot flag: when set, the next onMeasure clears it and calls onLayoutReady on each size
	 * listener.
	 */
	public boolean needsLayout;
	/**
	 * Pan state in scrolling mode: 0 idle, 1 single-finger pan after a touch down, 2 once a second
	 * pointer goes down, which ignores moves until the next touch down.
	 */
	public int touchMode;
	public ArrayList<TimelineListener> timeListeners;
	public ArrayList<SizeChangeListener> sizeListeners;
	/**
	 * Device screen width in pixels, read once; scrolling-mode geometry places half of it before
	 * and after the content.
	 */
	public int screenWidth;
	public int lineWidth;
	public RectF dotRect;
	public ScaleGestureDetector scaleDetector;
	public GestureDetector gestureDetector;

	public TrimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ConverterApp.AppHolder holder = ConverterApp.holder;
        dotWidth = DensityUtil.dpToPx(holder.get(), 3.0F);
        bottomPadding = DensityUtil.dpToPx(holder.get(), 3.0F);
        smallDotWidth = DensityUtil.dpToPx(holder.get(), 3.0F);
        smallDotBottom = DensityUtil.dpToPx(holder.get(), 3.0F);
        int textSize = DensityUtil.dpToPx(holder.get(), 7.0F);
        horizontalPadding = DensityUtil.dpToPx(holder.get(), 8.0F);
        tickGap = DensityUtil.dpToPx(holder.get(), 3.0F);
        viewHeight = DensityUtil.dpToPx(holder.get(), 78.0F);
        middleCursorVisible = true;
        tickConfigs = new HashMap<>();
        frameCache = new HashMap<>();
        ready = false;
        needsLayout = false;
        touchMode = 0;
        timeListeners = new ArrayList<>();
        sizeListeners = new ArrayList<>();
        screenWidth = DensityUtil.getScreenWidth(getContext());
        DensityUtil.getScreenHeight(getContext());
        lineWidth = DensityUtil.dpToPx(getContext(), 2.0F);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#ccffffff"));
        linePaint.setAntiAlias(true);
        dotRect = new RectF();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.parseColor("#88161616"));
        // Pinch gestures reach the scale detector only in scrolling mode; taps reach
        // SingleTapListener in both modes.
        ZoomListener zoomListener = new ZoomListener(this);
        scaleDetector = new ScaleGestureDetector(getContext(), zoomListener);
        gestureDetector = new GestureDetector(getContext(), new SingleTapListener());
    }

    /**
     * When moving the first handle left, or the second right, by delta would make the gap between
     * their positions exceed the view width less one handle width, the other handle is
     * repositioned to follow. onTouchEvent calls this before moving the dragged handle itself by
     * delta.
     */
    public final void adjustHandles(DragHandle first, DragHandle second, float delta, boolean movingFirst) {
        if (movingFirst && delta < 0.0F) {
            if (second.position - (first.position + delta) > (float)this.getWidth() - first.width) {
                second.setPosition(first.position + delta + (float)this.getWidth() - first.width);
            }
        } else if (!movingFirst && delta > 0.0F && second.position + delta - first.position > (float)this.getWidth() - first.width) {
            first.setPosition(second.position + delta - (float)this.getWidth() - first.width);
        }
    }

    /**
     * Mean pixel width of two zoom levels; both indices must exist in tickConfigs, or the null
     * lookup throws.
     */
    public final float averageTickWidth(int firstIndex, int secondIndex) {
        return (this.tickConfigs.get(firstIndex).width + this.tickConfigs.get(secondIndex).width) / 2.0F;
    }

    /**
     * Returns the cached thumbnail for an exact time key, or null when none has been added.
     */
    public final FrameInfo getFrame(long time) {
        return this.frameCache.get(time);
    }

    /**
     * Builds a new SimpleDateFormat on every call, which onDraw does once per labelled tick. The
     * time is formatted as an epoch instant in UTC, so no zone offset applies to the output.
     */
    public final String formatTime(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(this.tickConfigs.get(this.tickConfigIndex).format);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(Long.valueOf(time));
    }

    /**
     * Sets up a timeline of totalTime milliseconds with thumbnail slots spacing pixels wide. It
     * must run after setSeekMode and once the view has layout params, because refreshTickConfig
     * writes to them. An exception is printed and ready is not set; frameCache is not cleared
     * here.
     */
    public final void loadTimeline(long totalTime, int spacing) {
        long frameTime = 0L;
        try {
            this.mostLeftTime = 0L;
            this.mostRightTime = totalTime;
            this.currentTime = 0L;
            this.frameSpacing = spacing;
            this.duration = totalTime - 0L;
            this.buildTickConfigs();
            this.refreshTickConfig();
            // The first created handle becomes the left one and the second the right one.
            Vector handles = (Vector)DragHandle.createHandles(this.getResources(), DensityUtil.dpToPx(this.getContext(), 42.0F));
            this.leftHandle = (DragHandle)handles.get(0);
            this.rightHandle = (DragHandle)handles.get(1);
            if (this.seekMode) {
                long endTime = this.duration;
                // Uses the scale just set by refreshTickConfig.
                int timePreFrame = this.getTimePreFrame();
                int tickStep = this.tickStep;
                // Rounds the time per slot down to a multiple of tickStep, never below tickStep;
                // e.g. 800 ms per slot with a 266 ms tickStep gives 3 × 266 = 798 ms, the grid
                // onDraw also uses for cache keys.
                int frameStep = Math.max(timePreFrame / tickStep * tickStep, tickStep);

                // request every frame of the whole range up front
                for (; frameTime <= endTime; frameTime += (long)frameStep) {
                    FetchFrameListener listener = this.fetchListener;
                    if (listener != null) {
                        listener.onFetchFrame(frameTime);
                    }
                }
            }

            this.ready = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills tickConfigs and derives tickStep. Each scrolling-mode level is sized so its range of
     * milliseconds fills one screen, giving a content width of screenWidth × duration / range;
     * e.g. a 1080 px screen and a 60000 ms video at level 1 (14400 ms) gives 4500 px.
     */
    public final void buildTickConfigs() {
        boolean seekMode = this.seekMode;
        Integer firstKey = 0;
        if (seekMode) {
            TickConfig config = new TickConfig();
            long totalTime = this.duration;
            // Seek mode splits the whole duration into 14 minor steps with a major step every
            // third; e.g. 70000 ms gives 5000 ms minor and 15000 ms major steps.
            int step = (int)(totalTime / 14L);
            config.majorStep = step * 3;
            config.minorStep = step;
            config.range = (int)totalTime;
            config.format = "mm:ss";
            // The single seek-mode level spans the screen less 20 dp.
            config.width = this.screenWidth - DensityUtil.dpToPx(this.getContext(), 20.0F);
            this.tickConfigs.put(firstKey, config);
        } else {
            TickConfig config = new TickConfig();
            config.majorStep = 1200;
            config.minorStep = 400;
            config.range = 4800;
            config.format = "mm:ss.SS";
            config.width = (int)((float)this.screenWidth * this.duration / 4800);
            this.tickConfigs.put(firstKey, config);
            TickConfig config2 = new TickConfig();
            config2.majorStep = 3000;
            config2.minorStep = 1000;
            config2.range = 14400;
            config2.format = "mm:ss";
            config2.width = (int)((float)this.screenWidth * this.duration / 14400);
            this.tickConfigs.put(1, config2);
            TickConfig config3 = new TickConfig();
            config3.majorStep = 9000;
            config3.minorStep = 3000;
            config3.range = 38400;
            config3.format = "mm:ss";
            config3.width = (int)((float)this.screenWidth * this.duration / 38400);
            this.tickConfigs.put(2, config3);
            TickConfig config4 = new TickConfig();
            config4.majorStep = 18000;
            config4.minorStep = 6000;
            config4.range = 54000;
            config4.format = "mm:ss";
            config4.width = (int)((float)this.screenWidth * this.duration / 54000);
            this.tickConfigs.put(3, config4);
            TickConfig config5 = new TickConfig();
            config5.majorStep = 36000;
            config5.minorStep = 12000;
            config5.range = 144000;
            config5.format = "mm:ss";
            config5.width = (int)((float)this.screenWidth * this.duration / 144000);
            this.tickConfigs.put(4, config5);
        }

        // tickStep is the time frameSpacing pixels cover at level 0; e.g. 60 px × 4800 ms / 1080
        // px truncates to 266 ms. In seek mode the range is the whole duration.
        this.tickStep = (int)(this.frameSpacing * this.tickConfigs.get(firstKey).range * 1.0F / this.screenWidth);
    }

    /**
     * Scrolling mode only: shifts the view's bounds so currentTime lands at the screen center.
     * Content time t sits at view x screenWidth / 2 + (t - mostLeftTime) × scale, so a left edge
     * of -(currentTime - mostLeftTime) × scale puts it at screen x screenWidth / 2; e.g. scale
     * 0.075 and currentTime 20000 ms give left -1500. The width is kept, and each TimelineListener
     * then gets onTimelineUpdate.
     */
    public final void updateLayout() {
        if (!this.seekMode) {
            // Content width is the view width less one screen, which matches the scale onMeasure
            // sets from the given size.
            float newScale = this.scale = (float)(this.getWidth() - this.screenWidth) / this.duration;
            int left = (int)(0.0F - (this.currentTime - this.mostLeftTime) * newScale);
            int top = this.getTop();
            int right = this.getWidth() - (int)((this.currentTime - this.mostLeftTime) * this.scale);
            int top2 = this.getTop();
            this.layout(left, top, right, this.getHeight() + top2);
            Iterator iterator = this.timeListeners.iterator();

            while (iterator.hasNext()) {
                TimelineListener listener = (TimelineListener)iterator.next();
                this.getScreenLeftTimeInMillisecond();
                this.getScreenRightTimeInMillisecond();
                listener.onTimelineUpdate();
            }
        }

    }

    public TickConfig getCurTimeTickConfig() {
        return this.tickConfigs.get(this.getTickConfigIndex());
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getMostLeftTimeInMillisecond() {
        return this.mostLeftTime;
    }

    public long getMostRightTimeInMillisecond() {
        return this.mostRightTime;
    }

    /**
     * Time at the screen's left edge, half a screen before currentTime; e.g. 1080 px at 0.075
     * px/ms is 7200 ms on each side.
     */
    public long getScreenLeftTimeInMillisecond() {
        return this.getCurrentTime() - (long)(this.screenWidth / 2.0F / this.scale);
    }

    /**
     * Mirror of the left edge: half a screen after currentTime.
     */
    public long getScreenRightTimeInMillisecond() {
        return this.getCurrentTime() + (long)(this.screenWidth / 2.0F / this.scale);
    }

    /**
     * One screen width expressed in milliseconds at the current scale.
     */
    public long getScreenWidthTime() {
        return (long)(this.screenWidth / this.scale);
    }

    public int getTickConfigIndex() {
        return this.tickConfigIndex;
    }

    /**
     * Milliseconds one thumbnail slot covers at the current scale, truncated; e.g. 60 px at 0.075
     * px/ms is 800 ms.
     */
    public int getTimePreFrame() {
        return (int)(this.frameSpacing / this.scale);
    }

    /**
     * Asks the fetch listener to preload thumbnails for the third of a screen just past the right
     * edge, after recomputing scale from the width. With currentTime 20000, 7200 ms per half
     * screen and a 798 ms step, the range 27200 to 32000 is rounded down to 27132 to 31920.
     */
    public final void notifyFetchRange() {
        try {
            int width = this.getWidth();
            int screenWidth = this.screenWidth;
            float newScale = (float)(width - screenWidth) / this.duration;
            this.scale = newScale;
            long current = this.currentTime;
            long rangeStart = (long)(screenWidth / newScale / 2.0F + current);
            long rangeEnd = (long)(screenWidth / newScale / 3.0F + (screenWidth / newScale / 2.0F + current));
            int timePreFrame = this.getTimePreFrame();
            int tickStep = this.tickStep;
            int frameStep = Math.max(timePreFrame / tickStep * tickStep, tickStep);
            FetchFrameListener listener = this.fetchListener;
            if (listener != null) {
                long step = frameStep;
                listener.onFetchRange(rangeStart / step * step, rangeEnd / step * step, step);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores or replaces the thumbnail under frame.time.
     */
    public final void addFrame(FrameInfo frame) {
        this.frameCache.put(frame.time, frame);
    }

    /**
     * Chooses level 1 when several levels exist (scrolling mode) and level 0 otherwise, writes
     * that level's width into the layout params to drive the next measure, and sets scale to that
     * width over duration; layout params must be non-null here.
     */
    public final void refreshTickConfig() {
        this.setTickConfigIndex(this.tickConfigs.size() <= 1 ? 0 : 1);
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = this.tickConfigs.get(this.tickConfigIndex).width;
        this.setLayoutParams(params);
        this.scale = (float)this.getCurTimeTickConfig().width / this.duration;
    }

    /**
     * Draws the thumbnails first, then, in seek mode only, the handles, masks, tick dots, labels
     * and cursor. An exception is printed and the rest of the frame is skipped.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.ready) {
            return;
        }

        try {
            this.dotRect.setEmpty();
            int minorStep = this.tickConfigs.get(this.tickConfigIndex).minorStep;
            long endTime;
            float frameRight;
            long startTime;
            // Seek mode maps the whole duration onto the bar between the paddings and clips frames
            // at the right padding.
            if (this.seekMode) {
                float barWidth = this.getWidth() - horizontalPadding * 2;
                endTime = this.duration;
                this.scale = barWidth / endTime;
                frameRight = this.getWidth() - horizontalPadding;
                startTime = 0L;
            } else {
                // Scrolling mode covers only the visible window, half a screen each side of
                // currentTime, widened by one minor step each way; frames are clipped at the
                // content end, screenWidth / 2 + duration × scale.
                int width = this.getWidth();
                int screenWidth = this.screenWidth;
                float totalTime = this.duration;
                float newScale = (width - screenWidth) / totalTime;
                this.scale = newScale;
                float current = this.currentTime;
                float screenWidthFloat = screenWidth;
                float halfScreenTime = screenWidthFloat / newScale / 2.0F;
                float minorStepFloat = minorStep;
                startTime = (long)(current - halfScreenTime - minorStepFloat);
                frameRight = newScale * totalTime + screenWidthFloat / 2.0F;
                endTime = (long)(halfScreenTime + current + minorStepFloat);
            }

            int timePreFrame = this.getTimePreFrame();
            int tickStep = this.tickStep;
            int frameStep = Math.max(timePreFrame / tickStep * tickStep, tickStep);
            long frameTime = timePreFrame;
            // Slot indices bounding the window; the slot for loop index i starts at (firstFrame +
            // i) × frameTime.
            long firstFrame = startTime / frameTime;
            long lastFrame = endTime / frameTime;
            float firstOffset = this.scale * (firstFrame * frameTime - this.mostLeftTime);
            float firstX = this.screenWidth / 2.0F + firstOffset;
            // The inclusive loop visits lastFrame - firstFrame + 3 slots, two of them past
            // lastFrame.
            long frameCount = lastFrame - firstFrame + 2L;

            for (long index = 0L; index <= frameCount; index += 1L) {
                long step = frameStep;
                // Rounds the slot time down to the frameStep grid, so when frameStep exceeds
                // frameTime neighbouring slots share a key and show the same bitmap; e.g.
                // frameTime 100 and step 266 map slots 0, 100 and 200 to key 0 and 300 to 266.
                long frameKey = step * ((firstFrame + index) * frameTime / step);
                boolean seek = this.seekMode;
                float frameLeft;
                if (seek) {
                    // In seek mode startTime is 0, so firstFrame is 0 and slot i starts i ×
                    // frameTime after mostLeftTime, offset by the padding.
                    frameLeft = this.scale * (index * frameTime - this.mostLeftTime) + horizontalPadding;
                } else {
                    frameLeft = index * frameTime * this.scale + firstX;
                }

                // Slots left of the content start in scrolling mode, or at negative x in seek
                // mode, are neither drawn nor requested.
                if (!seek && frameLeft >= this.screenWidth / 2.0F || seek && frameLeft >= 0.0F) {
                    FrameInfo frame = this.frameCache.get(frameKey);
                    if (frame != null) {
                        Bitmap bitmap = frame.bitmap;
                        if (bitmap != null) {
                            // the two extra frames past the range are only prefetched, not drawn
                            if (index <= frameCount - 2L) {
                                // A thumbnail that would cross frameRight is cropped: the source
                                // keeps its left frameRight - frameLeft pixels, drawn unscaled
                                // into a destination of the same size.
                                if (bitmap.getWidth() + frameLeft < frameRight) {
                                    canvas.drawBitmap(frame.bitmap, frameLeft, horizontalPadding, (Paint)null);
                                } else if (frameLeft < frameRight) {
                                    Rect destination = new Rect((int)frameLeft, horizontalPadding, (int)frameRight, frame.bitmap.getHeight() + horizontalPadding);
                                    Rect source = new Rect(0, 0, (int)(frameRight - frameLeft), frame.bitmap.getHeight());
                                    canvas.drawBitmap(frame.bitmap, source, destination, (Paint)null);
                                }
                            }
                            continue;
                        }
                    }

                    // Missing frames and frames without a bitmap are requested on every draw until
                    // addFrame supplies them, so the listener can receive the same key many times.
                    FetchFrameListener listener = this.fetchListener;
                    if (listener != null) {
                        listener.onFetchFrame(frameKey);
                    }
                }
            }

            // move to the first time aligned to the minor tick step
            while (true) {
                // Steps one millisecond at a time, up to minorStep iterations; if no aligned time
                // is reached by endTime, startTime becomes -1 and the first tick is clamped to 0.
                if (startTime > endTime) {
                    startTime = -1L;
                    break;
                }

                if (startTime % minorStep == 0L) {
                    break;
                }

                startTime += 1L;
            }

            long firstTick = startTime < 0L ? 0L : startTime;
            // Handles, masks, ticks and the cursor are drawn only in seek mode.
            if (this.seekMode) {
                this.linePaint.setColor(-1);
                this.linePaint.setStyle(Paint.Style.STROKE);
                this.linePaint.setStrokeWidth((float)this.lineWidth);
                canvas.drawBitmap(this.leftHandle.bitmap, this.leftHandle.position, horizontalPadding, (Paint)null);
                // White outline from the left handle's left edge to the right handle's right edge,
                // inset by half the stroke so the line stays inside them.
                canvas.drawRect(this.leftHandle.position + this.lineWidth / 2.0F, horizontalPadding, this.rightHandle.position + this.leftHandle.bitmap.getWidth() - this.lineWidth / 2.0F, horizontalPadding + this.leftHandle.bitmap.getHeight(), this.linePaint);
                canvas.drawBitmap(this.rightHandle.bitmap, this.rightHandle.position, horizontalPadding, (Paint)null);
                // Masks dim the bar outside the selection, from the left padding to the left
                // handle and from the right handle's right edge to the right padding; both use the
                // left handle's bitmap size.
                canvas.drawRect(horizontalPadding, horizontalPadding, this.leftHandle.position, horizontalPadding + this.leftHandle.bitmap.getHeight(), this.maskPaint);
                canvas.drawRect(this.rightHandle.position + this.leftHandle.bitmap.getWidth(), horizontalPadding, this.getWidth() - horizontalPadding, horizontalPadding + this.leftHandle.bitmap.getHeight(), this.maskPaint);
                // With the bar scale this comes close to duration / minorStep, about 14 ticks;
                // e.g. 70000 ms gives ticks every 5000 ms, with large dots and labels at multiples
                // of 15000 ms.
                int tickCount = (int)((this.screenWidth - horizontalPadding * 2) / this.scale / minorStep);
                // Labels sit tickGap above the dots, which fill a bottomPadding-high band just
                // over the bottom padding.
                float textBaseline = this.getHeight() - bottomPadding - tickGap - horizontalPadding;

                for (int tick = 0; tick <= tickCount; tick++) {
                    long tickTime = tick * minorStep + firstTick;
                    if (tickTime >= this.mostLeftTime && tickTime <= this.mostRightTime) {
                        if (tickTime % this.tickConfigs.get(this.tickConfigIndex).majorStep == 0L) {
                            this.linePaint.setColor(Color.parseColor("#ccffffff"));
                            this.linePaint.setStyle(Paint.Style.FILL);
                            float tickX;
                            if (this.seekMode) {
                                tickX = this.scale * (tickTime - this.mostLeftTime) + horizontalPadding;
                            } else {
                                tickX = this.scale * (tickTime - this.mostLeftTime) + this.screenWidth / 2.0F;
                            }

                            this.dotRect.set(tickX - dotWidth / 2.0F, this.getHeight() - bottomPadding - horizontalPadding, dotWidth / 2.0F + tickX, this.getHeight() - horizontalPadding);
                            canvas.drawOval(this.dotRect, this.linePaint);
                            String label = this.formatTime(tickTime);
                            canvas.drawText(label, tickX - this.textPaint.measureText(label) / 2.0F, textBaseline, this.textPaint);
                        } else if (tickTime % minorStep == 0L) {
                            this.linePaint.setColor(Color.parseColor("#ccffffff"));
                            this.linePaint.setStyle(Paint.Style.FILL);
                            float tickX;
                            if (this.seekMode) {
                                tickX = this.scale * (tickTime - this.mostLeftTime) + horizontalPadding;
                            } else {
                                tickX = this.scale * (tickTime - this.mostLeftTime) + this.screenWidth / 2.0F;
                            }

                            this.dotRect.set(tickX - smallDotWidth / 2.0F, this.getHeight() - smallDotBottom - horizontalPadding, smallDotWidth / 2.0F + tickX, this.getHeight() - horizontalPadding);
                            canvas.drawOval(this.dotRect, this.linePaint);
                            // Besides major ticks, only the final tick gets a label, so the last
                            // tick time is shown.
                            if (tick == tickCount) {
                                String label = this.formatTime(tickTime);
                                canvas.drawText(label, tickX - this.textPaint.measureText(label) / 2.0F, textBaseline, this.textPaint);
                            }
                        }
                    }
                }

                if (this.middleCursorVisible) {
                    this.linePaint.setColor(Color.parseColor("#FF820E"));
                    this.linePaint.setStyle(Paint.Style.STROKE);
                    this.linePaint.setStrokeWidth((float)this.lineWidth);
                    // The cursor uses the same time-to-x mapping as the ticks and spans from the
                    // top down to the bottom padding.
                    float cursorX = (this.currentTime - this.mostLeftTime) * this.scale + horizontalPadding;
                    canvas.drawLine(cursorX, 0.0F, cursorX, this.getHeight() - horizontalPadding, this.linePaint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int measuredWidth = this.getSuggestedMinimumWidth();
        // In scrolling mode the width becomes one screen plus the
        // given size, which adds half a screen of padding at each end. With UNSPECIFIED the scale
        // and listeners are left untouched.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            if (this.seekMode) {
                measuredWidth = this.screenWidth;
            } else {
                measuredWidth = this.screenWidth + size;
            }

            // scale is the given width over duration in both modes; in seek mode onDraw later
            // replaces it with the padded bar width over duration.
            this.scale = (float)size / this.duration;
            Iterator iterator = this.sizeListeners.iterator();

            while (iterator.hasNext()) {
                SizeChangeListener listener = (SizeChangeListener)iterator.next();
                this.getScreenLeftTimeInMillisecond();
                this.getScreenRightTimeInMillisecond();
                listener.onSizeChange();
            }
        }

        // Handles are reset to the bar ends only when their bar span changes, so a re-measure at
        // the same width keeps the user's trim selection.
        if (this.seekMode) {
            DragHandle handle = this.leftHandle;
            if (handle != null && handle.span != measuredWidth - horizontalPadding * 2) {
                handle.setPosition((float)horizontalPadding);
                this.leftHandle.span = measuredWidth - horizontalPadding * 2;
            }

            handle = this.rightHandle;
            if (handle != null && handle.span != measuredWidth - horizontalPadding * 2) {
                // The right handle's left edge goes one handle width in from the right padding.
                handle.setPosition(measuredWidth - handle.width - horizontalPadding);
                this.rightHandle.span = measuredWidth - horizontalPadding * 2;
            }
        }

        this.setMeasuredDimension(measuredWidth, viewHeight);
        // needsLayout is cleared before notifying, so onLayoutReady fires once each time the flag
        // is set.
        if (this.needsLayout && this.sizeListeners != null) {
            this.needsLayout = false;
            Iterator iterator = this.sizeListeners.iterator();

            while (iterator.hasNext()) {
                SizeChangeListener listener = (SizeChangeListener)iterator.next();
                this.getScreenLeftTimeInMillisecond();
                this.getScreenRightTimeInMillisecond();
                listener.onLayoutReady();
            }
        }

    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Re-centres currentTime whenever the view's size changes.
        this.updateLayout();
    }

    /**
     * Once ready, every event is consumed; the gesture detector sees each one first, so taps reach
     * SingleTapListener in both modes.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.ready) {
            return super.onTouchEvent(event);
        } else {
            this.gestureDetector.onTouchEvent(event);
            if (this.seekMode) {
                float touchX = event.getX();
                int action = event.getAction();
                // Seek mode compares the unmasked action: down, up and move are handled, and
                // anything else, including cancel and secondary pointers, returns true with
                // draggingHandle unchanged.
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            DragHandle handle = this.draggingHandle;
                            if (handle != null) {
                                // delta is measured from touchOffset, the last x at which the
                                // handle moved freely; the clamped branches leave touchOffset
                                // alone, so the next move is measured from that same point.
                                float delta = touchX - handle.touchOffset;
                                float newPosition = handle.position + delta;
                                if (handle == this.leftHandle) {
                                    float handleWidth = handle.width;
                                    float rightPosition = this.rightHandle.position;
                                    // The left handle is stopped against the right handle and at
                                    // the left padding.
                                    if (handleWidth + newPosition >= rightPosition) {
                                        handle.setPosition(rightPosition - handleWidth);
                                    } else if (newPosition <= (float)horizontalPadding) {
                                        handle.setPosition((float)horizontalPadding);
                                    } else {
                                        this.adjustHandles(handle, this.rightHandle, delta, true);
                                        this.draggingHandle.setPosition(this.draggingHandle.position + delta);
                                        this.draggingHandle.touchOffset = touchX;
                                    }
                                } else {
                                    float leftPosition = this.leftHandle.position;
                                    // The right handle is stopped against the left handle and at
                                    // the right padding.
                                    if (newPosition <= this.leftHandle.width + leftPosition) {
                                        handle.setPosition(leftPosition + handle.width);
                                    } else if (newPosition >= this.getWidth() - this.draggingHandle.width - horizontalPadding) {
                                        this.draggingHandle.setPosition(this.getWidth() - this.draggingHandle.width - horizontalPadding);
                                    } else {
                                        this.adjustHandles(this.leftHandle, this.draggingHandle, delta, false);
                                        this.draggingHandle.setPosition(this.draggingHandle.position + delta);
                                        this.draggingHandle.touchOffset = touchX;
                                    }
                                }

                                BarSeekListener listener = this.barSeekListener;
                                if (listener != null) {
                                    float totalTime = this.duration;
                                    // Reports the selection as each handle's ratio times duration,
                                    // after every move.
                                    listener.onBarSeek((long)(this.leftHandle.ratio * totalTime), (long)(totalTime * this.rightHandle.ratio));
                                }

                                this.invalidate();
                            }
                        }

                        return true;
                    }

                    if (this.draggingHandle != null) {
                        this.draggingHandle = null;
                    }

                    return true;
                }

                // The left handle wins when a touch falls inside both; a down elsewhere starts no
                // drag.
                if (this.leftHandle.contains(touchX)) {
                    this.draggingHandle = this.leftHandle;
                    this.draggingHandle.touchOffset = touchX;
                } else if (this.rightHandle.contains(touchX)) {
                    this.draggingHandle = this.rightHandle;
                    this.draggingHandle.touchOffset = touchX;
                }

                return true;
            }

            // While a scale gesture is in progress, the panning code is skipped.
            this.scaleDetector.onTouchEvent(event);
            if (this.scaleDetector.isInProgress()) {
                return true;
            }

            int action = 255 & event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        if (action == 5) {
                            this.touchMode = 2;
                        }
                    } else if (this.touchMode == 1) {
                        // Movement is in raw screen pixels, and the view moves twice that
                        // distance.
                        int deltaX = (int)(event.getRawX() - this.lastTouchX);
                        event.getRawY();
                        // A zero delta returns without updating lastTouchX, so sub-pixel moves add
                        // up until they reach a whole pixel.
                        if (deltaX == 0) {
                            return true;
                        }

                        int top = this.getTop();
                        int left = deltaX * 2 + this.getLeft();
                        int right = this.getWidth() + left;
                        // Clamps so the content cannot scroll past its ends: left never above 0
                        // and right never below screenWidth.
                        if (left >= 0) {
                            right = this.getWidth();
                            left = 0;
                        }

                        int screenWidth = this.screenWidth;
                        if (right < screenWidth) {
                            left = screenWidth - this.getWidth();
                            right = screenWidth;
                        }

                        this.layout(left, top, right, this.getHeight() + top);
                        this.invalidate();
                        this.lastTouchX = event.getRawX();
                        event.getRawY();
                        int scrollRange = this.getWidth() - this.screenWidth;
                        // currentTime follows from how far the view has moved; e.g. left -1520
                        // with 4500 px of content and 60000 ms gives 1520 × 60000 / 4500 = 20266
                        // ms.
                        this.currentTime = (0 - left) * this.duration / scrollRange + this.mostLeftTime;
                        Iterator iterator = this.timeListeners.iterator();

                        while (iterator.hasNext()) {
                            TimelineListener listener = (TimelineListener)iterator.next();
                            this.getScreenLeftTimeInMillisecond();
                            this.getScreenRightTimeInMillisecond();
                            listener.onTimelineUpdate();
                        }

                        this.notifyFetchRange();
                    }
                } else {
                    // On lift after a single-finger pan, currentTime is recomputed from the final
                    // left edge and listeners get onTimelineStop; a pan interrupted by a second
                    // pointer ends without it.
                    if (this.touchMode == 1) {
                        int offset = -this.getLeft();
                        int scrollRange = this.getWidth() - this.screenWidth;
                        this.currentTime = offset * this.duration / scrollRange + this.mostLeftTime;
                        Iterator iterator = this.timeListeners.iterator();

                        while (iterator.hasNext()) {
                            TimelineListener listener = (TimelineListener)iterator.next();
                            this.getScreenLeftTimeInMillisecond();
                            this.getScreenRightTimeInMillisecond();
                            listener.onTimelineStop();
                        }

                        this.notifyFetchRange();
                    }

                    this.touchMode = 0;
                }
            } else {
                // A touch down starts a single-finger pan from this raw x.
                this.touchMode = 1;
                this.lastTouchX = event.getRawX();
                event.getRawY();
            }

            return true;
        }
    }

    /**
     * Updates the time and redraws without calling updateLayout, so in scrolling mode the view
     * keeps its position until it is laid out again.
     */
    public void setCurrentTime(long time) {
        this.currentTime = time;
        this.invalidate();
    }

    /**
     * Advances the playhead in real time: currentTime animates linearly from time to duration over
     * duration - time milliseconds, e.g. 20000 of 60000 runs for 40000 ms. A running animation is
     * cancelled first; a time outside 0 to duration leaves the playhead where it is.
     */
    public void setCurrentTimeSmoothly(long time) {
        ValueAnimator running = this.animator;
        if (running != null && running.isRunning()) {
            this.animator.cancel();
        }

        if (time >= 0L && time < this.duration) {
            this.animator = ValueAnimator.ofObject(new LongEvaluator(), time, this.duration);
            this.animator.setDuration(this.duration - time);
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each update re-centres the view, redraws and prefetches ahead of the new
                    // position.
                    TrimView.this.currentTime = (Long)valueAnimator.getAnimatedValue();
                    TrimView.this.updateLayout();
                    TrimView.this.invalidate();
                    TrimView.this.notifyFetchRange();
                }
            });
            this.animator.start();
        }

    }

    public void setMiddleCursorVisible(boolean visible) {
        this.middleCursorVisible = visible;
        this.invalidate();
    }

    public void setNotifyFetchFrameListener(FetchFrameListener listener) {
        this.fetchListener = listener;
    }

    public void setOnBarSeekListener(BarSeekListener listener) {
        this.barSeekListener = listener;
    }

    public void setOnSeekListener(SeekListener listener) {
        this.seekListener = listener;
    }

    public void setSeekMode(boolean seekMode) {
        this.seekMode = seekMode;
    }

    public void setTickConfigIndex(int index) {
        this.tickConfigIndex = index;
    }

    /**
     * Receives the time under a confirmed single tap.
     */
    public interface SeekListener {
        void onSeek(long time);
    }

    public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent event) {
            SeekListener listener = TrimView.this.seekListener;
            if (listener != null) {
                // Maps the tap x over the bar, excluding the padding in seek mode and the
                // half-screen margins in scrolling mode.
                float tapX = event.getX();
                long tapTime;
                if (TrimView.this.seekMode) {
                    // E.g. a 1080 px view with 24 px padding and a tap at x 540 maps to half the
                    // duration after mostLeftTime.
                    tapTime = (long)((tapX - TrimView.this.horizontalPadding) / (TrimView.this.getWidth() - TrimView.this.horizontalPadding * 2) * TrimView.this.getDuration()) + TrimView.this.mostLeftTime;
                } else {
                    tapTime = (long)((tapX - TrimView.this.screenWidth / 2.0F) / (TrimView.this.getWidth() - TrimView.this.screenWidth) * TrimView.this.getDuration()) + TrimView.this.mostLeftTime;
                }
                listener.onSeek(tapTime);
            }

            // onTouchEvent ignores this return value and consumes the event regardless.
            return false;
        }
    }

    /**
     * onFetchRange asks for keys from start to end every step milliseconds and onFetchFrame for a
     * single key; onDraw finds the results only when addFrame stores them under the same time.
     */
    public interface FetchFrameListener {
        void onFetchRange(long start, long end, long step);

        void onFetchFrame(long time);
    }

    /**
     * onSizeChange runs on each AT_MOST or EXACTLY measure; onLayoutReady on the first measure
     * after needsLayout is set.
     */
    public interface SizeChangeListener {
        void onSizeChange();

        void onLayoutReady();
    }

    /**
     * onTimelineUpdate runs during pans and from updateLayout, including smooth playback;
     * onTimelineStop runs when a single-finger pan ends.
     */
    public interface TimelineListener {
        void onTimelineStop();

        void onTimelineUpdate();
    }
}
