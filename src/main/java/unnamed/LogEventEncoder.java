/*
 * Writes a LogSourceMetrics record into an encoder context as two fields: its log source and its
 * count of dropped events. The two field keys are built once, in the static block, and each
 * carries a protobuf field number.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Encoding of {@link LogSourceMetrics}.
 */
public final class LogEventEncoder implements FieldEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final FieldKey logSourceKey;
    public static final FieldKey logEventDroppedKey;

    static {
        // Field number 1 goes to logSource and 2 to logEventDropped. Each property map is copied
        // into an unmodifiable map, so a key's metadata cannot change later.
        TagValue sourceTag = new TagValue(1);
        HashMap sourceProperties = new HashMap<>();
        sourceProperties.put(ProtoField.class, sourceTag);
        logSourceKey = new FieldKey("logSource", Collections.unmodifiableMap(new HashMap<>(sourceProperties)), null);
        TagValue droppedTag = new TagValue(2);
        HashMap droppedProperties = new HashMap<>();
        droppedProperties.put(ProtoField.class, droppedTag);
        logEventDroppedKey = new FieldKey("logEventDropped", Collections.unmodifiableMap(new HashMap<>(droppedProperties)), null);
    }

    @Override
    public final void encode(final Object obj, final Object objectEncoderContext) throws IOException {
        final LogSourceMetrics logEvent = (LogSourceMetrics) obj;
        final EncoderContext objectEncoderContext2 = (EncoderContext) objectEncoderContext;
        // Fields are added in tag order, source first and then dropped count. Either cast above
        // throws ClassCastException if the arguments are of other types.
        objectEncoderContext2.add(logSourceKey, logEvent.logSource);
        objectEncoderContext2.add(logEventDroppedKey, logEvent.eventsDropped);
    }
}
