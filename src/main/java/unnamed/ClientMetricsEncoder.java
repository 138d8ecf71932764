/*
 * Encodes a ClientMetrics object field by field into an ObjectEncoderContext, using four fixed
 * field descriptors. Each descriptor pairs a field name with a ProtoTag property that holds its
 * field number, so the context writes window, logSourceMetrics, globalMetrics and appNamespace as
 * fields 1 to 4. The descriptors are built once in the static block and shared by the single
 * INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ClientMetricsEncoder implements ObjectEncoder {
	public static final FieldDescriptor windowDescriptor;
	public static final FieldDescriptor logSourceMetricsDescriptor;
	public static final FieldDescriptor globalMetricsDescriptor;
	public static final FieldDescriptor appNamespaceDescriptor;

	static {
		IntTag windowTag = new IntTag(1);
		HashMap windowProperties = new HashMap<>();
		windowProperties.put(ProtoTag.class, windowTag);
		// The property map is copied and then wrapped as unmodifiable, so later changes to
		// windowProperties cannot reach the descriptor; each of the other three fields repeats
		// this pattern.
		windowDescriptor = new FieldDescriptor("window", Collections.unmodifiableMap(new HashMap<>(windowProperties)), null);
		IntTag logSourceMetricsTag = new IntTag(2);
		HashMap logSourceMetricsProperties = new HashMap<>();
		logSourceMetricsProperties.put(ProtoTag.class, logSourceMetricsTag);
		logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", Collections.unmodifiableMap(new HashMap<>(logSourceMetricsProperties)), null);
		IntTag globalMetricsTag = new IntTag(3);
		HashMap globalMetricsProperties = new HashMap<>();
		globalMetricsProperties.put(ProtoTag.class, globalMetricsTag);
		globalMetricsDescriptor = new FieldDescriptor("globalMetrics", Collections.unmodifiableMap(new HashMap<>(globalMetricsProperties)), null);

		IntTag appNamespaceTag = new IntTag(4);
		HashMap appNamespaceProperties = new HashMap<>();
		appNamespaceProperties.put(ProtoTag.class, appNamespaceTag);
		appNamespaceDescriptor = new FieldDescriptor("appNamespace", Collections.unmodifiableMap(new HashMap<>(appNamespaceProperties)), null);
	}
	public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    @Override
	public final void encode(Object value, Object contextObject) throws IOException {
        // Both casts throw ClassCastException when the arguments are of any other type.
        ClientMetrics metrics = (unnamed.ClientMetrics)value;
        ObjectEncoderContext context = (unnamed.ObjectEncoderContext)contextObject;

        // The add calls run in field-number order, and that order sets the order in which the
        // context receives the fields.
        context.add(windowDescriptor, metrics.window);
        context.add(logSourceMetricsDescriptor, metrics.logSourceMetrics);
        context.add(globalMetricsDescriptor, metrics.globalMetrics);
        context.add(appNamespaceDescriptor, metrics.appNamespace);
	}
}
