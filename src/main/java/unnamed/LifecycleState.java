/*
 * Three named lifecycle constants, compared by reference. toString returns the name. The
 * constructor is public, so other instances can be made, but they are different objects from these
 * constants.
 */
package unnamed;

public final class LifecycleState {
    public static final LifecycleState enabled = new LifecycleState("ENABLED");
    public static final LifecycleState disabled = new LifecycleState("DISABLED");
    public static final LifecycleState destroyed = new LifecycleState("DESTROYED");


    public final String name;

    public LifecycleState(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
