/*
 * Two public boolean flags that can be shallow-copied. Since the class implements Cloneable,
 * Object.clone cannot throw here, so the catch only turns that impossible case into an
 * AssertionError.
 */
package unnamed;

public final class Copyable implements Cloneable {

    public boolean flagT;
    public boolean flagS;

    public final Copyable copy() {
        try {
            return (Copyable) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        try {
            return (Copyable) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
