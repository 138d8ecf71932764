package unnamed;

/**
 * A future that callers complete directly through {@link #set(Object)} or
 * {@link #setException(Throwable)}.
 */
public final class ThrowableFilterWrapper extends BaseFuture {

    @Override
    public final boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public final boolean setException(Throwable error) {
        return super.setException(error);
    }

}
