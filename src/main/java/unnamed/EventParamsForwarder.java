package unnamed;

/**
 * A {@link StringPairListener} implementation that simply forwards the key
 * value pairs to a given {@link StringPairSink}.
 */
public final class EventParamsForwarder extends StringPairListener {
	public final StringPairSink sink;

	public EventParamsForwarder(StringPairSink sink) {
		this.sink = sink;
	}

	@Override
	public final void onStringPair(String name, String value) {
		// Each pair goes to the sink unchanged and immediately.
		sink.put(name, value);
	}

}
