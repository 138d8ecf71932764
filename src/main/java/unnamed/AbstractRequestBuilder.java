package unnamed;

/**
 * Base implementation of {@link CallSource}.
 */
public abstract class AbstractRequestBuilder
        implements CallSource
{
    @Override
    public abstract Transport getTransport();

    public abstract Request getRequest();

    /**
     * Creates a call for the given context and options.
     */
    public abstract Call createCall(CallContext a, CallOptions b);
}
