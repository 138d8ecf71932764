/*
 * Returns a new ValueWrapper around the holder's current value on every get call.
 */
package unnamed;

public final class ValueSupplier implements InstanceProvider {

    public final ValueHolder holder;

    public ValueSupplier(ValueHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        return new ValueWrapper(holder.value);
    }
}
