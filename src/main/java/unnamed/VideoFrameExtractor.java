/*
 * Extracts thumbnail frames from a video file path or content URI and scales them to a fixed
 * height. The constructor opens the source in a MediaMetadataRetriever, reads its duration, size
 * and rotation, and builds two thread pools: one that runs the newest queued task first, and one
 * that runs tasks in arrival order. A frame request decodes on a pool thread through getFrameAt,
 * then posts the bitmap, or null on failure, to its callback on the main thread through
 * mainHandler. Each request carries an integer tag, so an older request with the same tag is
 * cancelled or, in requestFrame, blocks the new one.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class VideoFrameExtractor {
    public Context context;
    /**
     * Taken from the duration metadata, or from a media store query when that is missing; it stays
     * 0 if neither has a value.
     */
    public long durationMs;
    public Handler mainHandler;
    public final MediaMetadataRetriever retriever;
    public final int targetHeight;
    /**
     * Width and height are stored after the rotation swap, so they describe the frame as
     * displayed.
     */
    public int videoHeight;
    public int videoWidth;
    public String dataSource;

    /**
     * Its deque is unbounded, so offer never fails; ThreadPoolExecutor therefore never grows past
     * its 2 core threads, and the same holds for the 4-thread FIFO pool.
     */
    public final ThreadPoolExecutor lifoExecutor;
    public final ThreadPoolExecutor executor;
    /**
     * Futures of requestFrameFirst tasks, keyed by caller tag; only the request methods read or
     * change these maps, never the worker threads.
     */
    public HashMap<Integer, Future> pendingFutures = new HashMap<Integer, Future>();
    /**
     * Futures of requestFrame tasks, keyed by caller tag; an entry is overwritten only after the
     * earlier task for that tag has finished.
     */
    public HashMap<Integer, Future> asyncFutures = new HashMap<Integer, Future>();

    public interface FrameCallback<T> {
        void onFrame(T value);
    }

    @SuppressWarnings("serial")
    public static final class LifoBlockingDeque<E> extends LinkedBlockingDeque<E> {
        @Override
        public final boolean add(E e) {
            return super.offerFirst(e);
        }

        @Override
        public final boolean offer(E e) {
            return offerFirst(e);
        }

        @Override
        public final boolean offer(E e, long timeout, TimeUnit unit) throws InterruptedException {
            return super.offerFirst(e, timeout, unit);
        }

        @Override
        public final void put(E e) throws InterruptedException {
            super.putFirst(e);
        }
    }

    public final int getScaledWidth() {
        // Example: with a target height of 100 and a 1920x1080 video, this gives (100 / 1080) *
        // 1920 = 177 after truncation.
        return (int) ((this.targetHeight * 1.0f / ((float) this.videoHeight)) * ((float) this.videoWidth));
    }

    public final Bitmap getFrameAt(long time) {
        try {
            // The time is in microseconds, and option 2 is OPTION_CLOSEST_SYNC, so this returns
            // the sync frame nearest that time rather than an exact frame.
            Bitmap frame = this.retriever.getFrameAtTime(time, 2);
            float rate = (this.targetHeight * 1.0f) / ((float) frame.getHeight());
            // The scale keeps the aspect ratio at the target height, and the full-size frame is
            // recycled once the copy exists; any failure, including a null frame, makes the method
            // return null.
            Bitmap scale = Bitmap.createScaledBitmap(frame, (int) (((float) frame.getWidth()) * rate), this.targetHeight, false);
            frame.recycle();
            return scale;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

       /**
        * Cancels an earlier pending task for this tag without interrupting it, then queues the new
        * one on the LIFO pool; nothing is submitted once that pool is shut down.
        */
       public final void requestFrameFirst(long second, FrameCallback<Bitmap> callback, int tag) {
            Future previous = this.pendingFutures.get(tag);
            if (previous != null) {
              previous.cancel(false);
           }
           if (!this.lifoExecutor.isShutdown()) {
                    Future received = this.lifoExecutor.submit((Runnable) new Runnable() {
                    @Override
                    public void run() {
                            // The requested value is multiplied by 1000 because getFrameAt expects
                            // microseconds.
                            final Bitmap bitmap = getFrameAt(second * 1000);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                            // Runs on the main thread, and bitmap may be null if
                                            // decoding failed.
                                            callback.onFrame(bitmap);
                                              }
                            });
                            }
                      });
                this.pendingFutures.put(tag, received);
            }
      }
      public final void requestFrame(long second, FrameCallback<Bitmap> callback, int tag) {
            Future previous = this.pendingFutures.get(tag);
         if (previous != null) {
            // A LIFO request still pending for this tag is cancelled and forgotten, so the two
            // request methods do not both deliver frames for one tag.
            previous.cancel(false);
             this.pendingFutures.remove(tag);
            }

            // A finished request no longer holds the tag, so the same tag can ask again.
            Future running = this.asyncFutures.get(tag);
            // If an earlier requestFrame task for the tag is still queued or running, this request
            // is dropped and its callback is never called.
            if ((running == null || running.isDone()) && !this.executor.isShutdown()) {
                Future received = this.executor.submit((Runnable) new Runnable() {
                    @Override
                    public void run() {
                            final Bitmap bitmap = getFrameAt(second * 1000);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                        callback.onFrame(bitmap);
                                                }
                            });
                        }
                });
                this.asyncFutures.put(tag, received);
            }
       }

    public VideoFrameExtractor(Context context, String videoUri, int height) {
        this.context = context;
        this.targetHeight = height;
        this.retriever = new MediaMetadataRetriever();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.dataSource = videoUri;
        // Accepts either a URI string or a plain file path, which is wrapped as a file URI.
        this.retriever.setDataSource(context, UriUtils.isUri(videoUri) ? Uri.parse(videoUri) : Uri.fromFile(new File(videoUri)));
        // The metadata keys 9, 18, 19 and 24 are duration, video width, video height and video
        // rotation.
        String duration = this.retriever.extractMetadata(9);
        String width = this.retriever.extractMetadata(18);
        String height2 = this.retriever.extractMetadata(19);
        String rotation = this.retriever.extractMetadata(24);

        if (!TextUtils.isEmpty(duration)) {
            this.durationMs = Long.parseLong(duration);
        } else {
            // no duration in the metadata: ask the media store instead
            Context queryContext = this.context;
            String path = this.dataSource;
            long queriedDuration = 0L;

            // For content URIs the duration column is read from that URI itself; for file paths
            // the external video table is searched for a row whose _data equals the path.
            if (path.startsWith("content://")) {
                Uri videoUri2 = Uri.parse(path);
                Cursor cursorDuration = MediaStore.Video.query(queryContext.getContentResolver(), videoUri2, new String[]{"duration"});
                if (cursorDuration.moveToFirst()) {
                    queriedDuration = cursorDuration.getLong(cursorDuration.getColumnIndex("duration"));
                }
                cursorDuration.close();
            } else {
                ContentResolver cr = queryContext.getContentResolver();
                Cursor cursorDuration = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"duration"}, "_data=?", new String[]{path}, null);
                if (cursorDuration != null && cursorDuration.moveToFirst()) {
                    queriedDuration = cursorDuration.getLong(cursorDuration.getColumnIndex("duration"));
                    cursorDuration.close();
                }
            }
            this.durationMs = queriedDuration;
        }

            this.videoWidth = TextUtils.isEmpty(width) ? 0 : Integer.parseInt(width);
            this.videoHeight = TextUtils.isEmpty(height2) ? 0 : Integer.parseInt(height2);
            int rotationD = TextUtils.isEmpty(rotation) ? 0 : Integer.parseInt(rotation);
            // A quarter-turn rotation swaps the stored dimensions; for example, a 1920x1080 stream
            // with rotation 90 is stored as 1080x1920.
            if (rotationD == 90 || rotationD == 270) {
                int i = this.videoWidth;
                this.videoWidth = this.videoHeight;
                this.videoHeight = i;
        }

        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Both pools keep idle threads above their core size for 30000 ms.
        this.lifoExecutor = new ThreadPoolExecutor(2, 3, 30000, timeUnit, new LifoBlockingDeque<Runnable>());
        this.executor = new ThreadPoolExecutor(4, 6, 30000, timeUnit, new LinkedBlockingQueue<Runnable>());
    }
}
