/*
 * Holds an image request message, with mode, MIME type and image bytes, on top of
 * GeneratedMessageLite. A shared default instance is registered when the class loads, and the
 * static setters both store a value and mark it present in bitField0_. performOperation answers
 * integer operation codes with the flag, message info, new instances, a builder or the default.
 */
package unnamed;

import java.util.Objects;

public final class ImageRequestMessage extends GeneratedMessageLite implements MessageMarker {
    private static final ImageRequestMessage DEFAULT_INSTANCE;
    /**
     * Presence bits are 1 for mode, 2 for mimeType and 4 for imageData; setters OR in their bit
     * and never clear it.
     */
    private int bitField0_;
    private ByteString imageData_;
    private ByteString imageDataCopy_;
    private int mode_;
    private String mimeType_ = "";

    static {
        // Created and registered once, when the class loads.
        ImageRequestMessage imageRequestMessage = new ImageRequestMessage();
        DEFAULT_INSTANCE = imageRequestMessage;
        GeneratedMessageLite.registerDefault(ImageRequestMessage.class, imageRequestMessage);
    }

    public ImageRequestMessage() {
        // Both byte fields start as the empty ByteString, never null.
        ByteString byteString = ByteString.EMPTY;
        this.imageData_ = byteString;
        this.imageDataCopy_ = byteString;
    }

    public static ImageRequestBuilder newBuilder() {
        return (ImageRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ImageRequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Example: on a fresh message, bitField0_ goes from 0 to 1.
     */
    public static void setDefaultMode(ImageRequestMessage imageRequestMessage) {
        imageRequestMessage.mode_ = 1;
        imageRequestMessage.bitField0_ |= 1;
    }

    public static void setPngMimeType(ImageRequestMessage imageRequestMessage) {
        imageRequestMessage.bitField0_ |= 2;
        imageRequestMessage.mimeType_ = "image/png";
    }

    public static void setImageData(ImageRequestMessage imageRequestMessage, ByteString byteString) {
        // Null data throws before any state changes, so the bit is set only for a real value.
        Objects.requireNonNull(byteString);
        imageRequestMessage.bitField0_ |= 4;
        imageRequestMessage.imageData_ = byteString;
    }

    @Override
    public final Object performOperation(int i, Object obj) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ModeVerifier.INSTANCE, "", "", ""});
        }
        if (i2 == 3) {
            return new ImageRequestMessage();
        }
        if (i2 == 4) {
            return new ImageRequestBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
