/*
 * Generic supplier interface whose single get method returns a T.
 */
package unnamed;

public interface Supplier3<T> {
    T get();
}
