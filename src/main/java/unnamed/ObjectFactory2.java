/*
 * Supplier whose create call builds a new FactoryProduct each time.
 */
package unnamed;

public final class ObjectFactory2 implements Supplier {
    @Override
    public final Object create() {
        FactoryProduct factory = new FactoryProduct();
        return factory;
    }
}
