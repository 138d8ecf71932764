/*
 * A subtype of IllegalStateException with no members of its own, told apart only by its type.
 */
package unnamed;

public final class ConsumedStateException extends IllegalStateException {
}
