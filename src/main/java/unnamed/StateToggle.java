package unnamed;

/**
 * The state that the merged click handler's kind 0 steps on: collapsed (1) and expanded (3) swap.
 * Nothing in the app hands one to the handler.
 */
public final class StateToggle {
    public int state = 1;

    public void advance() {
        state = state == 3 ? 1 : 3;
    }
}
