/*
 * Fills an AudioMeta for one media path in stages and returns that same object. It first runs an
 * ffprobe command on this thread, then reads the first track with MediaExtractor for duration,
 * size and MIME type, deriving a format from the MIME type or the file extension. If no format is
 * found yet, a JSON ffprobe run supplies format_name and, when the duration is missing, the
 * duration; a last try derives the format from the MIME type again. An empty format, or one
 * particular value, is finally replaced with fixed defaults for both format and MIME type.
 * BaseActivity.probeFormat runs it on the IO dispatcher.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFprobeSession;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.MediaInformation;
import com.arthenica.ffmpegkit.MediaInformationJsonParser;
import com.arthenica.ffmpegkit.MediaInformationSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.smartexception.java.Exceptions;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import video.mp3.converter.ffmpeg.meta.AudioMeta;

/**
 * Fills the given AudioMeta from ffprobe output and the android MediaExtractor.
 */
public final class ProbeFormatCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Media file path handed to ffprobe, MediaExtractor and the extension lookup.
     */
    private final String path;
    /**
     * Filled in place and returned; it may be null, in which case every setter is skipped and null
     * is returned.
     */
    private final AudioMeta audioMeta;

    /**
     * activity is used only for its logTag.
     */
    public ProbeFormatCoroutine(String path, BaseActivity activity, AudioMeta audioMeta, Continuation<? super ProbeFormatCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.path = path;
        this.activity = activity;
        this.audioMeta = audioMeta;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProbeFormatCoroutine(path, activity, audioMeta, (Continuation) continuation);
    }

    private final BaseActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProbeFormatCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // FFPROBE test
        String cmd = String.format(Locale.US, StringDecoder.decode(-9488657460338L), path);
        String[] parts = FFmpegKitConfig.parseArguments(cmd);
        // Runs ffprobe synchronously on this thread by hand: startRunning, the native execute,
        // then complete with the code or fail with the exception.
        FFprobeSession session = new FFprobeSession(parts, FFmpegKitConfig.getLogRedirectionStrategy());

        session.startRunning();
        try {
            // The native call returns an int, and wrapping it in ReturnCode lets the session
            // record it.
            int returnCodeValue = FFmpegKitConfig.nativeFFprobeExecute(session.getSessionId(), session.getArguments());
            ReturnCode returnCode = new ReturnCode(returnCodeValue);
            session.complete(returnCode);
        } catch (Exception exception) {
            session.fail(exception);
            String.format("FFprobe execute failed: %s.%s", FFmpegKitConfig.argumentsToString(session.getArguments()), Exceptions.getStackTraceString(exception));
        }

        // isSuccess reads the code that complete recorded above.
        if (!ReturnCode.isSuccess(session.getReturnCode())) {
            String tag = activity.logTag;
            StringDecoder.decode(-9840844778610L);
        } else {
            String tag = activity.logTag;
            StringDecoder.decode(-10068478045298L);
            // Waits for log messages still in transit before the logs are read.
            session.waitForAsynchronousMessagesInTransmit();
            if (session.thereAreAsynchronousMessagesInTransmit()) {
                String.format("getAllLogsAsString was called to return all logs but there are still logs being transmitted for session id %d.",
                        session.getSessionId());
            }

            session.getLogsAsString();
        }

        // ANDROID MediaExtractor
        MediaExtractor extractor = new MediaExtractor();
        try {
            try {
                long startTime = System.currentTimeMillis();
                File file = new File(this.path);
                // Set data source as the path
                extractor.setDataSource(this.path);
                // Only track 0 is examined, whatever its kind.
                MediaFormat trackFormat = extractor.getTrackFormat(0);
                String mime = trackFormat.getString(StringDecoder.decode(-10270341508210L));
                long size = file.length();
                // The track value is divided by 1000; the ffprobe fallback below multiplies
                // seconds by 1000, so both fill the same duration field.
                long audioDuration = trackFormat.getLong(StringDecoder.decode(-10291816344690L)) / 1000;

                String tag = activity.logTag;
                StringDecoder.decode(-10339060984946L);
                long endTime = System.currentTimeMillis();
                tag = activity.logTag;
                StringDecoder.decode(-10433550265458L);
                // Size is the byte length of the file at path, which File.length reads
                // independently of the extractor.
                if (audioMeta != null) {
                    audioMeta.setDuration(audioDuration);
                }
                if (audioMeta != null) {
                    audioMeta.setSize(size);
                }

                // The MIME type is set only when AudioMeta has none; two specific values are
                // swapped for replacements and any other is copied as is.
                if (TextUtils.isEmpty(audioMeta != null ? audioMeta.getMimeType() : null)) {
                    if (Objects.equals(StringDecoder.decode(-10545219415154L), mime)) {
                        if (audioMeta != null) {
                            audioMeta.setMimeType(StringDecoder.decode(-10588169088114L));
                        }
                    } else if (Objects.equals(StringDecoder.decode(-10639708695666L), mime)) {
                        if (audioMeta != null) {
                            audioMeta.setMimeType(StringDecoder.decode(-10708428172402L));
                        }
                    } else {
                        if (audioMeta != null) {
                            audioMeta.setMimeType(mime);
                        }
                    }
                }

                // A format derived from the MIME type is kept only if MimeUtils supports it.
                String format = MimeUtils.formatFromMimeType(audioMeta != null ? audioMeta.getMimeType() : null);
                if (MimeUtils.isSupportedFormat(format)) {
                    if (audioMeta != null) {
                        audioMeta.setFormat(format);
                    }
                    tag = activity.logTag;
                    StringDecoder.decode(-10755672812658L);
                    if (audioMeta != null) {
                        audioMeta.getFormat();
                    }
                }

                // Otherwise try the file extension.
                if (TextUtils.isEmpty(audioMeta != null ? audioMeta.getFormat() : null)) {
                    // A path ending in song.m4a yields m4a, which is kept only if supported.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(this.path);
                    if (MimeUtils.isSupportedFormat(extension)) {
                        if (audioMeta != null) {
                            audioMeta.setFormat(extension);
                        }
                        tag = activity.logTag;
                        StringDecoder.decode(-10875931896946L);
                    }
                }
            } catch (Exception e) {
                // Any extractor error skips the remaining steps, while values already set stay.
                e.printStackTrace();
            }

        } finally {
            extractor.release();
        }

        // Fall back to the ffprobe media information.
        if (TextUtils.isEmpty(audioMeta != null ? audioMeta.getFormat() : null)) {
            // Arguments go in as an array, so a path with spaces stays one argument; the output is
            // JSON with format, streams and chapters.
            String[] parts2 = {"-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams", "-show_chapters", "-i", this.path};

            MediaInformationSession sessionMedia = new MediaInformationSession(parts2);

            sessionMedia.startRunning();
            try {
                int returnCodeValue = FFmpegKitConfig.nativeFFprobeExecute(sessionMedia.getSessionId(), sessionMedia.getArguments());
                sessionMedia.complete(new ReturnCode(returnCodeValue));
                // Only on return code 0 are log entries of level 1 joined into the JSON text that
                // fromWithError parses.
                if (returnCodeValue == 0) {
                    List logs = sessionMedia.getLogs();
                    StringBuilder output = new StringBuilder();

                    Iterator iterator = logs.iterator();

                    while (iterator.hasNext()) {
                        Log log = (Log) iterator.next();
                        if (log.getLevel() == 1) {
                            output.append(log.getMessage());
                        }
                    }

                    // The parsed result is stored on the session and read back below through
                    // getMediaInformation.
                    sessionMedia.setMediaInformation(MediaInformationJsonParser.fromWithError(output.toString()));
                }
            } catch (Exception exception) {
                sessionMedia.fail(exception);
                String.format("Get media information execute failed: %s.%s", FFmpegKitConfig.argumentsToString(sessionMedia.getArguments()), Exceptions.getStackTraceString(exception));
            }

            MediaInformation information = sessionMedia.getMediaInformation();
            // Without parsed information, format and duration stay as they are.
            if (information != null) {
                // format_name is taken only if isSupportedFormat accepts that exact string.
                if (MimeUtils.isSupportedFormat(information.getStringFormatProperty("format_name"))) {
                    if (audioMeta != null) {
                        audioMeta.setFormat(sessionMedia.getMediaInformation().getStringFormatProperty("format_name"));
                    }

                    String tag = activity.logTag;
                    StringDecoder.decode(-10979011112050L);
                    if (audioMeta != null) {
                        audioMeta.getFormat();
                    }
                }

                Long duration = audioMeta != null ? audioMeta.getDuration() : null;
                // The duration is replaced only when it is missing or not positive.
                if (duration == null || audioMeta.getDuration() <= 0L) {
                    try {
                        if (audioMeta != null) {
                            // parseLong handles whole seconds, so "12" becomes 12000; "12.345000"
                            // throws, and the catch parses it as a double instead.
                            audioMeta.setDuration(Long.parseLong(sessionMedia.getMediaInformation().getStringFormatProperty("duration")) * 1000);
                        }

                        String tag = activity.logTag;
                        StringDecoder.decode(-11279658822770L);
                        if (audioMeta != null) {
                            audioMeta.getDuration();
                        }
                    } catch (Exception ex) {
                        // The duration may be a decimal number of seconds.
                        if (audioMeta != null) {
                            // "12.345000" gives 12345.0, which is truncated to 12345.
                            audioMeta.setDuration((long) (Double.parseDouble(sessionMedia.getMediaInformation().getStringFormatProperty("duration")) * 1000));
                        }

                        String tag = activity.logTag;
                        StringDecoder.decode(-11558831697010L);
                        if (audioMeta != null) {
                            audioMeta.getDuration();
                        }
                        ex.printStackTrace();
                    }
                }
            }
        }

        // Retries the MIME-based format, which matters when the extractor threw before its own
        // attempt.
        if (TextUtils.isEmpty(audioMeta != null ? audioMeta.getFormat() : null)) {
            String format = MimeUtils.formatFromMimeType(audioMeta != null ? audioMeta.getMimeType() : null);
            if (MimeUtils.isSupportedFormat(format)) {
                if (audioMeta != null) {
                    audioMeta.setFormat(format);
                }

                String tag = activity.logTag;
                StringDecoder.decode(-11691975683186L);
                if (audioMeta != null) {
                    audioMeta.getFormat();
                }
            }
        }

        // A non-empty format other than one particular value is returned as found; otherwise
        // format and MIME type are overwritten with fixed defaults. Both paths return the same
        // object.
        if (!TextUtils.isEmpty(audioMeta != null ? audioMeta.getFormat() : null) && !Objects.equals(audioMeta != null ? audioMeta.getFormat() : null, StringDecoder.decode(-11812234767474L))) {
            String tag = activity.logTag;
            StringDecoder.decode(-12009803263090L);
            Objects.toString(audioMeta);
            return audioMeta;
        } else {
            if (audioMeta != null) {
                audioMeta.setFormat(StringDecoder.decode(-11829414636658L));
            }

            if (audioMeta != null) {
                audioMeta.setMimeType(StringDecoder.decode(-11846594505842L));
            }

            String tag = activity.logTag;
            StringDecoder.decode(-11893839146098L);
            if (audioMeta != null) {
                audioMeta.getFormat();
            }
            tag = activity.logTag;
            StringDecoder.decode(-12009803263090L);
            Objects.toString(audioMeta);
            return audioMeta;
        }
    }
}
