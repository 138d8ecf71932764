/*
 * Shared provider that builds its value through a ValueFactory wrapped by Providers.memoize and
 * hands out that memoized result.
 */
package unnamed;

public final class SingletonSupplier implements ValueProvider {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final ValueProvider supplier;

    public SingletonSupplier() {
        ValueFactory factory = new ValueFactory();
        ProviderAdapter adapter = new ProviderAdapter(factory);
        this.supplier = Providers.memoize(adapter);
    }

    @Override
    public final Object get() {
        // The cast requires the supplied value to be a SingletonValue.
        return (SingletonValue) this.supplier.get();
    }
}
