package unnamed;

/**
 * Supplier that delegates to a supplier built from a {@link ValueFactory}.
 */
public final class CachedSupplier implements ObjectSupplier {

    /**
     * Shared instance; each new CachedSupplier builds its own wrapped supplier.
     */
    public static final CachedSupplier INSTANCE = new CachedSupplier();

	public final ObjectSupplier supplier;

	public CachedSupplier() {
		supplier = SupplierUtil.wrap(new FactorySupplier(new ValueFactory()));
	}

	@Override
	public final Object get() {
		// Throws ClassCastException if the supplier yields anything but a SuppliedValue.
		return (SuppliedValue) supplier.get();
	}

}
