/*
 * Signals that some work has finished, with no result passed back.
 */
package unnamed;

public interface Callback2<Output> {

    void onDone();
}
