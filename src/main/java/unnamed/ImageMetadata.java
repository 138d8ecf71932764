/*
 * Lite message holding a MIME type, two byte payloads and an integer kind. It tracks which fields
 * are set with one bit each in mBitField0_: 1 for kind, 2 for MIME type, 4 for payload. The static
 * setters mutate the given instance directly and mark its bit. dynamicMethod answers the runtime's
 * numbered requests, such as the layout, a new instance, a new builder or the default instance.
 * The static block creates and registers the single default instance that newBuilder and
 * dynamicMethod rely on.
 */
package unnamed;

import java.util.Objects;

public final class ImageMetadata extends GeneratedLiteMessage
        implements LiteMessageOrBuilder {

    private String mMimeType_ = "";
    private ImmutableBytes mPayload_ = ImmutableBytes.EMPTY;
    private ImmutableBytes mExtraPayload_ = ImmutableBytes.EMPTY;
    private int mKind_;
    private int mBitField0_;
    private static final ImageMetadata DEFAULT_INSTANCE;

    public static ImageMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ImageMetadataBuilder newBuilder() {
        return (ImageMetadataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setMimeTypePng(ImageMetadata message) {
        message.mBitField0_ |= 2;
        message.mMimeType_ = "image/png";
    }

    public static void setPayload(ImageMetadata message, ImmutableBytes value) {
        // A null payload is rejected before the presence bit is set, so a failed call leaves the
        // message unchanged.
        Objects.requireNonNull(value);
        message.mBitField0_ |= 4;
        message.mPayload_ = value;
    }

    public static void setKindOne(ImageMetadata message) {
        message.mKind_ = 1;
        message.mBitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0) {
        // The switch works on method minus 1, so requests 1 to 6 map to cases 0 to 5. For example,
        // method 4 reaches case 3 and returns a fresh empty message. Method 2 and any value
        // outside 1 to 6 return null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objects = {
                        "",
                        "",
                        KindVerifier.INSTANCE,
                        "",
                        "",
                        ""
                };
                ImageMetadata defaultInstance = DEFAULT_INSTANCE;
                return new MessageLayout(
                        defaultInstance,
                        "",
                        objects);
            case 3:
                return new ImageMetadata();
            case 4:
                return new ImageMetadataBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Created once at class load and registered under ImageMetadata.class before
        // getDefaultInstance or newBuilder can be called.
        ImageMetadata defaultInstance = new ImageMetadata();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedLiteMessage.registerDefaultInstance(ImageMetadata.class, defaultInstance);
    }
}
