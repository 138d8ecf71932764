/*
 * Composite transition that forwards settings, targets, value capture, pause and resume, and
 * animator creation to its child transitions. flags records which settings were applied to the
 * set: 1 interpolator, 2 captureStart, 4 path motion, 8 propagation callback. addTransition
 * replays those on children added later, along with any non-negative duration. start attaches one
 * shared listener that counts ending children. It then either starts every child together or
 * chains them with StartNextTransitionListener. The set reports started on the first child start
 * and ended when the last running child ends.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionSet extends Transition {

    /**
     * Bit set of settings to replay on children added after the setting was made.
     */
    public int flags = 0;
    public ArrayList<Transition> transitions = new ArrayList<Transition>();
    /**
     * When true, start launches every child at once. When false, each child starts after the
     * previous one ends. setOrdering(0) sets true and setOrdering(1) sets false.
     */
    public boolean playInOrder = true;
    /**
     * Number of children not yet ended in the current run. start sets it and each child end lowers
     * it.
     */
    public int pendingCount;
    /**
     * Ensures notifyStarted fires once per run. It is cleared when the last child ends.
     */
    public boolean started = false;
    @Override
    public void setPropagationCallback(Transition.PropagationCallback callback) {
        this.propagationCallback = callback;
        // Flag 8 makes children added later receive this callback too.
        flags |= 8;
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).setPropagationCallback(callback);
        }
    }

    /**
     * Sets the interpolator of this TransitionSet and all of its child
     * transitions to {@code interpolator}.
     *
     * @param interpolator The interpolator that this TransitionSet and all of its children
     *                     should set.
     */
    @Override
    public Transition setInterpolator(TimeInterpolator interpolator) {
        // applyInterpolator also sets flag 1, so later children inherit the interpolator.
        return applyInterpolator(interpolator);
    }

    @Override
    public void setPathMotion(PathMotion pathMotion) {
        super.setPathMotion(pathMotion);
        // Flag 4 makes children added later receive this path motion too.
        flags |= 4;
        if (transitions != null) {
            for (int i = 0; i < transitions.size(); ++i) {
                transitions.get(i).setPathMotion(pathMotion);
            }
        }
    }

    @Override
    public void captureStart() {
        // Flag 2 puts children added later into capture mode as well.
        flags |= 2;
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).captureStart();
        }
    }

    @Override
    public Transition setStartDelay(long startDelay) {
        // Only the set's own delay is stored. It reaches children in createAnimators.
        this.startDelay = startDelay;
        return this;
    }

    @Override
    public String describeTree(String prefix) {
        String desc = super.describeTree(prefix);
        for (int i = 0; i < transitions.size(); ++i) {
            // Each child's tree follows on its own line with two more spaces of indent, so nested
            // sets indent further.
            desc = StringUtil.builder(desc, "\n").append(transitions.get(i).describeTree(prefix + "  ")).toString();
        }
        return desc;
    }

    /**
     * Adds child transition to this set. The order in which this child transition
     * is evaluated is dependent on the ordering of this TransitionSet.
     *
     * @param transition A non-null child transition to be added to this set.
     */
    public TransitionSet addTransition(Transition transition) {
        transitions.add(transition);
        // The parent link lets the child find this set.
        transition.parent = this;
        long duration = this.duration;
        // A non-negative set duration overrides whatever duration the child already had.
        if (duration >= 0) {
            transition.setDuration(duration);
        }
        if ((flags & 1) != 0) {
            transition.setInterpolator(interpolator);
        }
        if ((flags & 2) != 0) {
            transition.captureStart();
        }
        if ((flags & 4) != 0) {
            transition.setPathMotion(pathMotion);
        }
        if ((flags & 8) != 0) {
            transition.setPropagationCallback(propagationCallback);
        }
        return this;
    }

    /**
     * Returns the child Transition at the specified position in the TransitionSet,
     * or null if the position is out of range.
     *
     * @param index The position of the child Transition to return.
     */
    public Transition getTransitionAt(int index) {
        // Out-of-range indexes return null instead of throwing.
        if (index >= 0 && index < transitions.size()) {
            return transitions.get(index);
        }
        return null;
    }

    /**
     * Setting a non-negative duration on a TransitionSet causes all of the child
     * transitions (current and future) to inherit this duration. Note that durations
     * on the child transitions will change to this duration, regardless of whether the
     * duration was set on the child transitions before or after being added to the
     * TransitionSet.
     */
    public TransitionSet applyDuration(long duration) {
        // A negative value is stored on the set but leaves the children's durations as they were.
        this.duration = duration;
        if (duration >= 0) {
            ArrayList<Transition> transitions = this.transitions;
            if (transitions != null) {
                int numTransitions = transitions.size();
                for (int i = 0; i < numTransitions; ++i) {
                    this.transitions.get(i).setDuration(duration);
                }
            }
        }
        return this;
    }

    public TransitionSet applyInterpolator(TimeInterpolator interpolator) {
        flags |= 1;
        ArrayList<Transition> transitions = this.transitions;
        if (transitions != null) {
            int numTransitions = transitions.size();
            for (int i = 0; i < numTransitions; ++i) {
                this.transitions.get(i).setInterpolator(interpolator);
            }
        }
        // Stored on the set after the children are updated, so addTransition replays the same
        // interpolator.
        this.interpolator = interpolator;
        return this;
    }

    /**
     * Setting the ordering of the TransitionSet affects how the child transitions
     * are applied. With 0 all child transitions are started together; with 1 each
     * child transition is started when the previous one ends.
     *
     * @param ordering 0 or 1.
     */
    public TransitionSet setOrdering(int ordering) {
        switch (ordering) {
            case 0:
                playInOrder = true;
                break;
            case 1:
                playInOrder = false;
                break;
            default:
                // Any value other than 0 or 1 throws, leaving the ordering unchanged.
                throw new AndroidRuntimeException(TextUtil.concat("Invalid parameter for TransitionSet ordering: ", ordering));
        }
        return this;
    }

    @Override
    public Transition addListener(Transition.Listener listener) {
        super.addListener(listener);
        return this;
    }

    @Override
    public Transition addTarget(View target) {
        // Current children get the target as well as the set. Children added later do not inherit
        // it, because addTransition does not copy targets.
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).addTarget(target);
        }
        targets.add(target);
        return this;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        // The view must be a valid target of the set and of each child. Every child that captures
        // it is recorded in targetedTransitions.
        if (isValidTarget(transitionValues.view)) {
            for (Transition child : transitions) {
                if (child.isValidTarget(transitionValues.view)) {
                    child.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public void capturePropagationValues(TransitionValues transitionValues) {
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).capturePropagationValues(transitionValues);
        }
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        if (isValidTarget(transitionValues.view)) {
            for (Transition child : transitions) {
                if (child.isValidTarget(transitionValues.view)) {
                    child.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public Transition clone() {
        // Children are cloned one by one and reparented, so the clone shares no child list or
        // child object with the original.
        TransitionSet clone = (TransitionSet) super.clone();
        clone.transitions = new ArrayList<>();
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition child = transitions.get(i).clone();
            clone.transitions.add(child);
            child.parent = clone;
        }
        return clone;
    }

    @Override
    public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues,
            ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
        long startDelay = this.startDelay;
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition childTransition = transitions.get(i);
            // The set's start delay is added to every child, or only to the first one when playInOrder is false.
            if (startDelay > 0 && (playInOrder || i == 0)) {
                long childStartDelay = childTransition.startDelay;
                if (childStartDelay > 0) {
                    childTransition.setStartDelay(childStartDelay + startDelay);
                } else {
                    childTransition.setStartDelay(startDelay);
                }
            }
            childTransition.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }
    }

    @Override
    public Transition removeListener(Transition.Listener listener) {
        super.removeListener(listener);
        return this;
    }

    @Override
    public Transition removeTarget(View target) {
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).removeTarget(target);
        }
        targets.remove(target);
        return this;
    }

    @Override
    public void pause(View sceneRoot) {
        super.pause(sceneRoot);
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).pause(sceneRoot);
        }
    }

    @Override
    public void resume(View sceneRoot) {
        super.resume(sceneRoot);
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).resume(sceneRoot);
        }
    }

    @Override
    public void start() {
        // An empty set still reports a start and an end at once, so listeners see a complete run.
        if (transitions.isEmpty()) {
            notifyStarted();
            notifyEnded();
            return;
        }
        // One listener is shared by every child. It decrements this set's pendingCount on each
        // end.
        ChildTransitionListener childListener = new ChildTransitionListener(this);
        for (Transition childTransition : transitions) {
            childTransition.addListener(childListener);
        }
        // Set before any child starts, so a child that ends at once is still counted down
        // correctly.
        pendingCount = transitions.size();
        if (!playInOrder) {
            // Child i-1 gets a listener that starts child i. Only the first child is started here.
            for (int i = 1; i < transitions.size(); ++i) {
                Transition previousTransition = transitions.get(i - 1);
                Transition nextTransition = transitions.get(i);
                previousTransition.addListener(
                        new StartNextTransitionListener(nextTransition));
            }
            Transition firstTransition = transitions.get(0);
            if (firstTransition != null) {
                firstTransition.start();
            }
        } else {
            for (Transition childTransition : transitions) {
                childTransition.start();
            }
        }
    }

    /**
     * Sets the duration of this TransitionSet and of all of its child transitions.
     */
    @Override
    public Transition setDuration(long duration) {
        applyDuration(duration);
        return this;
    }

    /**
     * Listener that turns the children's start and end events into single start and end events for
     * the set.
     */
    public static final class ChildTransitionListener extends TransitionListener {
        public TransitionSet transitionSet;

        public ChildTransitionListener(TransitionSet transitionSet) {
            this.transitionSet = transitionSet;
        }

        @Override
        public void onTransitionStart() {
            TransitionSet transitionSet = this.transitionSet;
            // Only the first child start in a run notifies the set's listeners.
            if (!transitionSet.started) {
                transitionSet.notifyStarted();
                this.transitionSet.started = true;
            }
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            TransitionSet transitionSet = this.transitionSet;
            --transitionSet.pendingCount;
            // When the count reaches zero, the set ends and started is reset for the next run.
            if (transitionSet.pendingCount == 0) {
                transitionSet.started = false;
                transitionSet.notifyEnded();
            }
            // Removes itself, so the next start does not attach a second copy that would count
            // each end twice.
            transition.removeListener(this);
        }
    }
}
