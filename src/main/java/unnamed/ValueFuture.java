/*
 * ObservableFuture subtype that adds no methods of its own.
 */
package unnamed;

public interface ValueFuture <V> extends ObservableFuture <V>
{

}
