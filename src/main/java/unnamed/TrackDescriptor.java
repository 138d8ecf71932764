/*
 * Message type with an int flags field, an optional TrackInfo and two byte payloads, parsed
 * through ProtoMessage against a shared default instance. The static setters write straight into a
 * given instance. dynamicMethod answers numbered requests from the base class with a byte, message
 * info, a fresh instance, a new builder or the default instance.
 */
package unnamed;

import java.util.Objects;

public final class TrackDescriptor extends ProtoMessage
        implements ProtoMessageView {

    private static final TrackDescriptor DEFAULT_INSTANCE = new TrackDescriptor();
    private int bitFlags_;
    private TrackInfo trackInfo_;
    private ImmutableBytes audioPayload_ = ImmutableBytes.EMPTY;
    private ImmutableBytes videoPayload_ = ImmutableBytes.EMPTY;

    static {
        // Static initialisers run in source order, so DEFAULT_INSTANCE already exists when it is
        // registered here.
        ProtoMessage.registerDefault(TrackDescriptor.class, DEFAULT_INSTANCE);
    }

    public static TrackDescriptor parseFrom(ImmutableBytes data, ExtensionLookup registry) throws MessageParseException {
        return (TrackDescriptor) ProtoMessage.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public static void clearBitFlags(TrackDescriptor instance) {
        instance.bitFlags_ = 0;
    }

    public static void setTrackInfo(TrackDescriptor instance, TrackInfo value) {
        // A null TrackInfo throws NullPointerException; the payload setters below make no such
        // check.
        Objects.requireNonNull(value);
        instance.trackInfo_ = value;
    }

    public static void setAudioPayload(TrackDescriptor instance, ImmutableBytes value) {
        instance.audioPayload_ = value;
    }

    public static void setVideoPayload(TrackDescriptor instance, ImmutableBytes value) {
        instance.videoPayload_ = value;
    }

    public static DefaultPersistenceProto newBuilder() {
        return (DefaultPersistenceProto) DEFAULT_INSTANCE.createBuilder();
    }

    public static TrackDescriptor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TrackDescriptor getDefaultInstanceCopy() {
        // Returns the same shared instance as getDefaultInstance, not a new one.
        return DEFAULT_INSTANCE;
    }

    public final int getBitFlags() {
        return bitFlags_;
    }

    public final TrackInfo getTrackInfo() {
        TrackInfo info = trackInfo_;
        // An unset TrackInfo reads as TrackInfo's default instance, so this getter never returns
        // null.
        return info == null ? TrackInfo.getDefaultInstance() : info;
    }

    public final ImmutableBytes getAudioPayload() {
        return audioPayload_;
    }

    public final ImmutableBytes getVideoPayload() {
        return videoPayload_;
    }

    @Override
    public final Object dynamicMethod(int what, Object arg1) {
        // Requests map as follows: 1 gives the byte 1, 3 gives message info, 4 a new
        // TrackDescriptor, 5 a new builder and 6 the shared default, while 2 and any other value
        // give null.
        int index = what - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new DefaultPersistenceProto(null);
            }
            return new TrackDescriptor();
        }
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
    }
}
