/*
 * Creates a GlideModule by class name through reflection, using the declared no-argument
 * constructor, and turns every failure into an unchecked exception.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
    public static GlideModule loadModule(String str) {
        Class<?> cls = null;
        try {
            cls = Class.forName(str);
            Object newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            // A class that loads and constructs but is not a GlideModule is rejected, with the
            // created instance in the message.
            if (!(newInstance instanceof GlideModule)) {
                throw new RuntimeException("Expected instanceof GlideModule, but found: " + newInstance);
            }
            return (GlideModule) newInstance;
        } catch (ClassNotFoundException e) {
            // A missing class becomes IllegalArgumentException, and the other reflection failures
            // go through the helper as RuntimeException.
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException ex) {
            throwInstantiationError(cls, ex);
            // throwInstantiationError always throws, so this statement is never reached; it only
            // closes the catch block under Java's return rules.
            throw null;
        }
    }

    public static void throwInstantiationError(Class<?> cls, Exception exc) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, exc);
    }
}
