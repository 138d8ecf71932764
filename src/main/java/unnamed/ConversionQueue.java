/*
 * A BaseQueue of Conversion items that adds no members of its own.
 */
package unnamed;

public final class ConversionQueue extends BaseQueue<Conversion> {
}
