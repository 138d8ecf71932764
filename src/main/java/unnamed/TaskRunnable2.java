/*
 * Runnable that stores two objects and an integer kind, then makes one of three deferred calls
 * when run. Kind 0 sends audio format metadata to an ad web view emitter, kind 1 hands an
 * AdViewDelegate to a DelegateHandler, and any other kind reports an exception to player
 * analytics.
 */
package unnamed;

import java.util.HashMap;

public final class TaskRunnable2 implements Runnable {
    // Selects which deferred call run() performs.
    public final int kind;
    public final Object source;
    public final Object target;

    /**
     * Builds a kind 0 task, with the relay as source and the format as target.
     */
    public TaskRunnable2(AudioEventRelay relay, TrackFormat format) {
        this.kind = 0;
        this.source = relay;
        this.target = format;
    }

    /**
     * The target comes before the source in this constructor.
     */
    public TaskRunnable2(Object target, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AudioEventListener listener = (AudioEventListener) ((AudioEventRelay) this.source).listener;
                TrackFormat format = (TrackFormat) this.target;
                // The emitter is read through a reference and may be null, which is checked below.
                EventEmitter emitter = (AdWebViewEmitter) ((AdVideoPlayer) listener).emitterReference.get();
                ConfigFlag flag = AdFlags.AUDIO_METADATA_EVENTS;
                // Nothing is sent unless the audio metadata flag reads true, an emitter is present
                // and a format was given.
                if (!(Boolean) ClientConfig.instance.flagReader.read(flag)) return;
                if (emitter == null) return;
                if (format == null) return;
                HashMap map = new HashMap<>();
                // The map holds the container MIME type, sample MIME type and codecs of the
                // format, under fixed key names.
                map.put("audioMime", format.containerMimeType);
                map.put("audioSampleMime", format.sampleMimeType);
                map.put("audioCodec", format.codecs);
                emitter.dispatchEvent("onMetadataEvent", map);
                return;
            }
            case 1:
                ((DelegateHandler) this.target).handle((AdViewDelegate) this.source);
                return;
            // Reached for every kind other than 0 or 1, with the VideoEventSource as target and
            // the Exception as source.
            default: {
                VideoEventSource eventSource = (VideoEventSource) this.target;
                Exception error = (Exception) this.source;
                VideoRendererListener rendererListener = eventSource.listener;
                int sdkInt = PlatformInfo.SDK_INT;
                AnalyticsDispatcher analytics = (AnalyticsDispatcher) ((PlayerListenerBridge) rendererListener).player.analytics;
                // A single event time is shared by the sendEvent call and the ErrorEvent, so both
                // carry the same time.
                PlaybackEventTime eventTime = analytics.createEventTime();
                analytics.sendEvent(eventTime, 1030, new ErrorEvent(eventTime, error, 3));
                return;
            }
        }
    }
}
