/*
 * Lookup interface that maps a Class to its ComponentInfo and tests whether a Class is registered.
 */
package unnamed;

public interface ComponentRegistry {
    ComponentInfo get(Class c);
    boolean contains(Class c);
}
