/*
 * Queries a controller's running, paused, ready and closed states, and resets it.
 */
package unnamed;

public interface ControllerState {

    boolean isRunning();

    boolean isPaused();

    boolean isReady();

    boolean isClosed();

    void reset();

}
