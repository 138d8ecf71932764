/*
 * Chains two transitions: when the watched transition ends, it starts the next one and removes
 * itself, so it fires only once per attachment.
 */
package unnamed;

public final class StartNextTransitionListener extends TransitionListener {
    public final Transition nextTransition;

    public StartNextTransitionListener(Transition nextTransition) {
        super();
        this.nextTransition = nextTransition;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        nextTransition.start();
        transition.removeListener(this);
    }
}
