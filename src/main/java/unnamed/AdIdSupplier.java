/*
 * Returns a string chosen by kind: a fixed label for kind 0, and a random number as text for any
 * other kind.
 */
package unnamed;

public final class AdIdSupplier implements ValueSupplier {
    public final int kind;

    public AdIdSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return "banner";
            default:
                // Masking with Integer.MAX_VALUE clears the sign bit, so -5 becomes 2147483643 and
                // the text never starts with a minus.
                String sb = String.valueOf(AppGlobals.instance.random.nextInt() & Integer.MAX_VALUE);
                RuntimeChecks.verify(sb);
                return sb;
        }
    }
}
