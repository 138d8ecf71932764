/*
 * Supplies a new object on each call: kind 0 gives a PrimaryComponent, any other kind a
 * SecondaryComponent.
 */
package unnamed;

public final class ObjectSupplier implements InstanceSupplier {
    public final int kind;

    public ObjectSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new PrimaryComponent();
            default:
                return new SecondaryComponent();
        }
    }
}
