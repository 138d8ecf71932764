package video.mp3.converter;

import static org.junit.Assert.assertEquals;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;

/** Test input made with Debian's ffmpeg, the media store stand-in, and a way to await a suspend call. */
public final class TestMedia {
    /** A sine tone of the given length, in the format the file name's extension gives. */
    public static File tone(File file, double seconds) throws Exception {
        return make(file, "sine=frequency=440:duration=" + seconds);
    }

    /** A small test-pattern video with a tone, in the format the file name's extension gives. */
    public static File video(File file, double seconds) throws Exception {
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=size=160x120:rate=10:duration=" + seconds, "-f", "lavfi", "-i", "sine=duration=" + seconds,
                "-shortest", file.getAbsolutePath()).inheritIO().start();
        assertEquals(0, process.waitFor());
        return file;
    }

    private static File make(File file, String source) throws Exception {
        file.getParentFile().mkdirs();
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i", source,
                file.getAbsolutePath()).inheritIO().start();
        assertEquals(0, process.waitFor());
        return file;
    }

    /**
     * Registers the media store stand-in as the host would: with the content resolver, and with the
     * app's ActivityThread, through which ContentResolver opens an item's file.
     */
    public static void registerMediaStore() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = MediaStoreProvider.AUTHORITY;
        info.name = MediaStoreProvider.class.getName();
        info.packageName = context.getPackageName();
        info.applicationInfo = context.getApplicationInfo();
        info.exported = true;
        Class<?> threadClass = Class.forName("android.app.ActivityThread");
        Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
        java.lang.reflect.Method install = threadClass.getDeclaredMethod("installProvider", android.content.Context.class,
                Class.forName("android.app.ContentProviderHolder"), android.content.pm.ProviderInfo.class,
                boolean.class, boolean.class, boolean.class);
        install.setAccessible(true);
        install.invoke(thread, context, null, info, false, true, true);
    }

    /**
     * Gives Robolectric's MediaMetadataRetriever what the device's would read from the video:
     * its length and size from ffprobe, and its frames as ffmpeg decodes them (ten a second),
     * each served for every millisecond it covers.
     */
    public static void decodeForRetriever(File video, File frameFolder) throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        android.net.Uri uri = android.net.Uri.fromFile(video);
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(context, uri);
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height:format=duration", "-of", "default=noprint_wrappers=1", video.getAbsolutePath()).start();
        java.util.Properties values = new java.util.Properties();
        values.load(probe.getInputStream());
        assertEquals(0, probe.waitFor());
        long duration = Math.round(Double.parseDouble(values.getProperty("duration")) * 1000);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, values.getProperty("width"));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, values.getProperty("height"));
        frameFolder.mkdirs();
        Process frames = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-v", "error", "-i", video.getAbsolutePath(), "-vf", "fps=10",
                new File(frameFolder, "%d.png").getAbsolutePath()).inheritIO().start();
        assertEquals(0, frames.waitFor());
        for (long ms = 0; ms <= duration; ms++) {
            File frame = new File(frameFolder, (ms / 100 + 1) + ".png");
            if (!frame.exists()) {
                break;
            }
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, ms * 1000,
                    android.graphics.BitmapFactory.decodeFile(frame.getAbsolutePath()));
        }
    }

    /**
     * Gives Robolectric's MediaExtractor what the device's would find at uri: the audio's samples
     * as ffmpeg decodes them (16-bit mono PCM), with a decoder that hands PCM on unchanged.
     */
    public static void decodeForExtractor(File audio, android.net.Uri uri) throws Exception {
        Process decode = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-i", audio.getAbsolutePath(),
                "-f", "s16le", "-ac", "1", "-ar", "44100", "-").start();
        byte[] pcm = decode.getInputStream().readAllBytes();
        assertEquals(0, decode.waitFor());
        android.media.MediaFormat format = android.media.MediaFormat.createAudioFormat("audio/raw", 44100, 1);
        format.setLong(android.media.MediaFormat.KEY_DURATION, pcm.length / 2 * 1_000_000L / 44100);
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(
                org.robolectric.RuntimeEnvironment.getApplication(), uri), format, pcm);
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("audio/raw",
                new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(pcm.length, pcm.length, (in, out) -> out.put(in)));
    }

    /** Lets the main looper run, as the host would, until the condition holds (ten seconds at most). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 200 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    /** Runs a suspend call to its end, as a coroutine would await it. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation) continuation));
    }
}
