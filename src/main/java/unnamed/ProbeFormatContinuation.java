/*
 * Probes an audio file at path and fills the given AudioMeta with duration, size, MIME type and
 * format, returning that same object. It first runs an ffprobe session built from a formatted
 * command, then reads track 0 through MediaExtractor, then, only if no format is known yet, runs a
 * JSON media-information probe, and finally falls back to the MIME-derived extension and then to
 * fixed values. Each stage writes into meta and the next checks meta's format, so the stages
 * depend on this order. When meta is null every write is skipped and null is returned.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import video.mp3.converter.ffmpeg.meta.AudioMeta;

public final class ProbeFormatContinuation extends SuspendLambda implements Function2 {
    public final BaseActivity this$0;
    /**
     * meta is written in place and returned; if it is null, every setter below is skipped and the
     * method returns null.
     */
    public final AudioMeta meta;
    public final String path;

    public ProbeFormatContinuation(String path, BaseActivity baseActivity, AudioMeta audioMeta, Continuation<? super ProbeFormatContinuation> continuation) {
        super(continuation);
        this.path = path;
        this.this$0 = baseActivity;
        this.meta = audioMeta;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProbeFormatContinuation(this.path, this.this$0, this.meta, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new ProbeFormatContinuation(this.path, this.this$0, this.meta, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        Preconditions.throwOnFailure(obj);
        // Formats path into the pattern from EncodedStrings.decode under Locale.US, then
        // FFmpegKitConfig.parseArguments splits the result into the argument array for the
        // session.
        String format = String.format(Locale.US, EncodedStrings.decode(-9499394142968L), new Object[]{this.path});
        NullChecks.checkNotNullExpressionValue(format, EncodedStrings.decode(-9722732442360L));
        String[] arguments = FFmpegKitConfig.parseArguments(format);
        AbstractSession ffprobeSession = new FFprobeSession(arguments, FFmpegKitConfig.getLogRedirectionStrategy());
        ffprobeSession.start();
        try {
            // Blocks until the native ffprobe call returns its exit code; an exception instead
            // records its stack trace on the session and the method goes on.
            int nativeFFprobeExecute = FFmpegKitConfig.nativeFFprobeExecute(ffprobeSession.sessionId, ffprobeSession.arguments);
            ffprobeSession.setReturnCode(new IntValue(nativeFFprobeExecute));
        } catch (Exception e) {
            AbstractSession abstractSession = ffprobeSession;
            abstractSession.setFailStackTrace(e);
            String.format("FFprobe execute failed: %s.%s", new Object[]{FFmpegKitConfig.argumentsToString(abstractSession.arguments), StackTraceUtils.getStackTrace(e)});
        }
        // Only the branch taken when IntValue.value reports true finishes the session, checks for
        // pending logs and disposes it; its output is not read by this method either way.
        if (!IntValue.value(ffprobeSession.returnCode)) {
            BaseActivity baseActivity = this.this$0;
            str = baseActivity.logTag;
            EncodedStrings.decode(-9851581461240L);
        } else {
            BaseActivity baseActivity2 = this.this$0;
            str = baseActivity2.logTag;
            EncodedStrings.decode(-10079214727928L);
            ffprobeSession.finish();
            if (ffprobeSession.hasPendingLogs()) {
                String.format("getAllLogsAsString was called to return all logs but there are still logs being transmitted for session id %d.", new Object[]{Long.valueOf(ffprobeSession.sessionId)});
            }
            ffprobeSession.dispose();
        }
        // Second stage: read metadata straight from the container; any exception here only prints
        // a stack trace, so later stages still run.
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            System.currentTimeMillis();
            File file = new File(this.path);
            String str2 = this.path;
            NullChecks.checkNotNull(str2);
            mediaExtractor.setDataSource(str2);
            // Only track 0 is inspected; a file with no tracks or an unreadable path throws inside
            // this try, and the release in finally still runs.
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(0);
            NullChecks.checkNotNullExpressionValue(trackFormat, EncodedStrings.decode(-10139344270072L));
            String string = trackFormat.getString(EncodedStrings.decode(-10281078190840L));
            // Size comes from the file on disk; the long read from the track format is divided by
            // 1000 with integer division, so 185432999 becomes 185432.
            long length = file.length();
            long j = trackFormat.getLong(EncodedStrings.decode(-10302553027320L)) / 1000;
            BaseActivity baseActivity3 = this.this$0;
            str = baseActivity3.logTag;
            EncodedStrings.decode(-10349797667576L);
            System.currentTimeMillis();
            AudioMeta audioMeta2 = this.meta;
            if (audioMeta2 != null) {
                audioMeta2.setDuration(j);
            }
            AudioMeta audioMeta3 = this.meta;
            if (audioMeta3 != null) {
                audioMeta3.setSize(length);
            }
            AudioMeta audioMeta4 = this.meta;
            // A MIME type already on meta is kept; otherwise two specific track MIME strings are
            // mapped to replacement values and any other is copied as it is.
            if (TextUtils.isEmpty(audioMeta4 != null ? audioMeta4.getMimeType() : null)) {
                if (NullChecks.areEqual((Object) EncodedStrings.decode(-10444286948088L), (Object) string)) {
                    AudioMeta audioMeta5 = this.meta;
                    if (audioMeta5 != null) {
                        audioMeta5.setMimeType(EncodedStrings.decode(-10487236621048L));
                    }
                } else if (NullChecks.areEqual((Object) EncodedStrings.decode(-10538776228600L), (Object) string)) {
                    AudioMeta audioMeta6 = this.meta;
                    if (audioMeta6 != null) {
                        audioMeta6.setMimeType(EncodedStrings.decode(-10607495705336L));
                    }
                } else {
                    AudioMeta audioMeta7 = this.meta;
                    if (audioMeta7 != null) {
                        audioMeta7.setMimeType(string);
                    }
                }
            }
            AudioMeta audioMeta8 = this.meta;
            String extensionForMime = FormatUtils.extensionForMime(audioMeta8 != null ? audioMeta8.getMimeType() : null);
            // Only an extension that FormatUtils.isValidFormat accepts is stored as the format.
            if (FormatUtils.isValidFormat(extensionForMime)) {
                AudioMeta audioMeta9 = this.meta;
                if (audioMeta9 != null) {
                    audioMeta9.setFormat(extensionForMime);
                }
                BaseActivity baseActivity4 = this.this$0;
                str = baseActivity4.logTag;
                EncodedStrings.decode(-10654740345592L);
                AudioMeta audioMeta10 = this.meta;
                if (audioMeta10 != null) {
                    audioMeta10.getFormat();
                }
            }
            AudioMeta audioMeta11 = this.meta;
            // If the MIME type gave no usable format, fall back to the path's extension, e.g.
            // /music/song.mp3 yields mp3.
            if (TextUtils.isEmpty(audioMeta11 != null ? audioMeta11.getFormat() : null)) {
                String str3 = this.path;
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(str3);
                if (FormatUtils.isValidFormat(fileExtensionFromUrl)) {
                    AudioMeta audioMeta12 = this.meta;
                    if (audioMeta12 != null) {
                        audioMeta12.setFormat(fileExtensionFromUrl);
                    }
                    BaseActivity baseActivity5 = this.this$0;
                    str = baseActivity5.logTag;
                    EncodedStrings.decode(-10774999429880L);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // Releasing in finally frees the extractor whether or not reading succeeded.
            mediaExtractor.release();
        }
        AudioMeta audioMeta13 = this.meta;
        // Third stage runs only while format is still empty; it asks ffprobe for JSON on format,
        // streams and chapters, with errors-only logging and no banner to keep other text out of
        // the output.
        if (TextUtils.isEmpty(audioMeta13 != null ? audioMeta13.getFormat() : null)) {
            MediaInformationSession probeSession = new MediaInformationSession(new String[]{"-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams", "-show_chapters", "-i", this.path});
            probeSession.start();
            try {
                int nativeFFprobeExecute = FFmpegKitConfig.nativeFFprobeExecute(probeSession.sessionId, probeSession.arguments);
                probeSession.setReturnCode(new IntValue(nativeFFprobeExecute));
                // The JSON is parsed only when the exit code is 0; otherwise mediaInformation is
                // not assigned here.
                if (nativeFFprobeExecute == 0) {
                    List allLogs = probeSession.getAllLogs();
                    StringBuilder sb = new StringBuilder();
                    LinkedList linkedList = (LinkedList) allLogs;
                    int size = linkedList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        LogEntry logEntry = (LogEntry) linkedList.get(i2);
                        // Only entries whose level is 1 are joined, in log order, to form the text
                        // given to MediaInformationJsonParser.
                        if (logEntry.level == 1) {
                            sb.append(logEntry.message);
                        }
                    }
                    probeSession.mediaInformation = MediaInformationJsonParser.from(sb.toString());
                }
            } catch (Exception e3) {
                MediaInformationSession mediaInformationSession = probeSession;
                mediaInformationSession.setFailStackTrace(e3);
                String.format("Get media information execute failed: %s.%s", new Object[]{FFmpegKitConfig.argumentsToString(mediaInformationSession.arguments), StackTraceUtils.getStackTrace(e3)});
            }
            // mediaInformation is set only on the success path, so a failed or thrown probe skips
            // both the format and duration updates.
            if (probeSession.mediaInformation != null) {
                // format_name is used only if FormatUtils.isValidFormat accepts it whole.
                if (FormatUtils.isValidFormat(probeSession.mediaInformation.getProperty("format_name"))) {
                    AudioMeta audioMeta14 = this.meta;
                    if (audioMeta14 != null) {
                        audioMeta14.setFormat(probeSession.mediaInformation.getProperty("format_name"));
                    }
                    BaseActivity baseActivity6 = this.this$0;
                    str = baseActivity6.logTag;
                    EncodedStrings.decode(-10878078644984L);
                    AudioMeta audioMeta15 = this.meta;
                    if (audioMeta15 != null) {
                        audioMeta15.getFormat();
                    }
                }
                AudioMeta audioMeta16 = this.meta;
                // Duration is filled here only when the extractor left none or a non-positive one.
                if (audioMeta16 == null || audioMeta16.getDuration() <= 0) {
                    try {
                        AudioMeta audioMeta17 = this.meta;
                        if (audioMeta17 != null) {
                            String property = probeSession.mediaInformation.getProperty("duration");
                            NullChecks.checkNotNullExpressionValue(property, EncodedStrings.decode(-10994042761976L));
                            // Long.parseLong is tried first, so a whole-number string such as 185
                            // is stored directly; any other string throws and goes to the catch.
                            audioMeta17.setDuration(Long.parseLong(property));
                        }
                    } catch (Exception e4) {
                        // The duration may be a decimal value
                        AudioMeta audioMeta18 = this.meta;
                        // This fallback keeps the whole-number part: a duration of 12.75 becomes
                        // 12 because the cast truncates.
                        if (audioMeta18 != null) {
                            String property2 = probeSession.mediaInformation.getProperty("duration");
                            NullChecks.checkNotNullExpressionValue(property2, EncodedStrings.decode(-11178726355704L));
                            audioMeta18.setDuration((long) Double.parseDouble(property2));
                        }
                        e4.printStackTrace();
                    }
                }
            }
        }
        AudioMeta audioMeta19 = this.meta;
        // Fourth stage: if every probe left format empty, derive it once more from meta's current
        // MIME type.
        if (TextUtils.isEmpty(audioMeta19 != null ? audioMeta19.getFormat() : null)) {
            AudioMeta audioMeta20 = this.meta;
            String extensionForMime2 = FormatUtils.extensionForMime(audioMeta20 != null ? audioMeta20.getMimeType() : null);
            if (FormatUtils.isValidFormat(extensionForMime2)) {
                AudioMeta audioMeta21 = this.meta;
                if (audioMeta21 != null) {
                    audioMeta21.setFormat(extensionForMime2);
                }
                BaseActivity baseActivity7 = this.this$0;
                str = baseActivity7.logTag;
                EncodedStrings.decode(-11363409949432L);
                AudioMeta audioMeta22 = this.meta;
                if (audioMeta22 != null) {
                    audioMeta22.getFormat();
                }
            }
        }
        AudioMeta audioMeta23 = this.meta;
        // The method returns early only when format is non-empty and differs from the constant
        // given by EncodedStrings.decode; an empty format or that constant falls through to the
        // fixed values.
        if (!TextUtils.isEmpty(audioMeta23 != null ? audioMeta23.getFormat() : null)) {
            AudioMeta audioMeta24 = this.meta;
            if (!NullChecks.areEqual((Object) audioMeta24 != null ? audioMeta24.getFormat() : null, (Object) EncodedStrings.decode(-11483669033720L))) {
                BaseActivity baseActivity8 = this.this$0;
                str = baseActivity8.logTag;
                EncodedStrings.decode(-11681237529336L);
                Objects.toString(this.meta);
                return this.meta;
            }
        }
        // Both format and MIME type are overwritten with fixed values, replacing whatever earlier
        // stages stored.
        AudioMeta audioMeta25 = this.meta;
        if (audioMeta25 != null) {
            audioMeta25.setFormat(EncodedStrings.decode(-11500848902904L));
        }
        AudioMeta audioMeta26 = this.meta;
        if (audioMeta26 != null) {
            audioMeta26.setMimeType(EncodedStrings.decode(-11518028772088L));
        }
        BaseActivity baseActivity9 = this.this$0;
        str = baseActivity9.logTag;
        EncodedStrings.decode(-11565273412344L);
        AudioMeta audioMeta27 = this.meta;
        if (audioMeta27 != null) {
            audioMeta27.getFormat();
        }
        BaseActivity baseActivity10 = this.this$0;
        str = baseActivity10.logTag;
        EncodedStrings.decode(-11681237529336L);
        Objects.toString(this.meta);
        // Returns the same meta passed in, or null when none was given.
        return this.meta;
    }
}
