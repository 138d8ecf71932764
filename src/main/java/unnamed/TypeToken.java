/*
 * Holds a generic type obtained at construction through capture, inherited from TypeCapture, so it
 * can be used at runtime. Tokens compare and hash by that type alone, and toString prints a
 * class's name or the type's own text.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class TypeToken<T> extends TypeCapture implements Serializable {
    public final Type type;

    public TypeToken() {
        Type f = capture();
        // A bare type variable cannot be stored, so construction fails with an explanation
        // instead.
        if (!(f instanceof TypeVariable)) {
            this.type = f;
            return;
        }
        throw new IllegalStateException(Strings.lenientFormat("Cannot construct a TypeToken for a type variable.\nYou probably meant to call new TypeToken<%s>(getClass()) that can resolve the type variable for you.\nIf you do need to create a TypeToken of a type variable, please use TypeToken.of() instead.", f));
    }

    @Override
    public final boolean equals(@NullableDecl Object other) {
        if (other instanceof TypeToken) {
            TypeToken<?> otherToken = (TypeToken) other;
            return this.type.equals(otherToken.type);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        Type type = this.type;
        // A plain class prints its getName text, such as java.util.List; other types, such as
        // List<String>, use their own toString.
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }
}
