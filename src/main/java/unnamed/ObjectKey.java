/*
 * Key made of a class and an object identifier, with value equality over both, for use in
 * hash-based lookups.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectKey {

  public final Class type;
  public final ObjectIdentifier identifier;

  public ObjectKey(Class cls, ObjectIdentifier identifier) {
    this.type = cls;
    this.identifier = identifier;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof ObjectKey)) {
      return false;
    }
    ObjectKey objectKey = (ObjectKey) obj;
    // Both the class and the identifier must be equal. A non-ObjectKey argument returns false
    // before any field is read.
    return objectKey.type.equals(this.type) && objectKey.identifier.equals(this.identifier);
  }

  @Override
  public final int hashCode() {
    // Hashes the same two fields that equals uses, so equal keys share a hash.
    return Arrays.hashCode(new Object[]{this.type, this.identifier});
  }

  @Override
  public final String toString() {
    return StringConcat.concat(this.type.getSimpleName(), ", object identifier: ", String.valueOf(this.identifier));
  }
}
