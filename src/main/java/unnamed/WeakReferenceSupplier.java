/*
 * Returns the WeakReference stored in the holder, not its referent, after checking on each call
 * that it is non-null.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakReferenceSupplier implements InstanceSupplier {

    public final ValueHolder holder;

    public WeakReferenceSupplier(ValueHolder value) {
        this.holder = value;
    }

    @Override
    public final Object get() {
        WeakReference reference = this.holder.reference;
        Preconditions.checkNotNull(reference);
        return reference;
    }
}
