/*
 * A supplier that creates a new JsBridgeImpl on every get call.
 */
package unnamed;

public final class JsBridgeFactory implements Supplier {

    @Override
    public final Object get() {
        return new JsBridgeImpl();
    }

}
