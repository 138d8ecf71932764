/*
 * Supplier that returns a new Component on every get(); Holder keeps one shared factory.
 */
package unnamed;

public final class ComponentFactory implements Supplier2 {
    @Override
    public final Object get() {
        return new Component();
    }

    public static final class Holder {
        public static final ComponentFactory INSTANCE = new ComponentFactory();
    }
}
