/*
 * IOException subtype that adds no fields, constructors or behaviour.
 */
package unnamed;

import java.io.IOException;

public final class GenericIOException extends IOException {
}
