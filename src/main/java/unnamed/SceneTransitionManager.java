/*
 * Runs delayed scene transitions on a view group. beginDelayedTransition clones the transition,
 * pauses any transitions already running on the root, captures start values and registers a
 * TransitionStarter. At the next pre-draw the starter captures end values, pairs start and end
 * values by the transition's match order, and cancels matching animators that are now outdated. It
 * then creates and runs the new animators. pendingSceneRoots is a static list shared by all
 * threads, while running transitions are tracked in a map kept per thread.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class SceneTransitionManager {
    /**
     * Used when the caller passes null; it is cloned before use, so this shared instance is never
     * captured into.
     */
    public static DefaultTransition defaultTransition = new DefaultTransition();
    /**
     * Each thread holds its map only through a WeakReference, so the map can be collected when
     * nothing else refers to it and is then recreated empty.
     */
    public static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>
            runningTransitions = new ThreadLocal();
    /**
     * Roots that have a transition registered that has not started yet. While a root is listed,
     * further beginDelayedTransition calls for it are ignored.
     */
    public static ArrayList<ViewGroup> pendingSceneRoots = new ArrayList<>();

    /**
     * Call before changing the hierarchy under sceneRoot. The changes are then animated at the
     * next draw.
     */
    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // A second call for a root that is still pending does nothing, so one transition covers
        // all changes made before the next draw.
        if (!pendingSceneRoots.contains(sceneRoot)) {
            WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.sViewPropertyAnimatorMap;
            // A root that has not been laid out yet gets no transition at all.
            if (ViewCompat.Api19Impl.isLaidOut(sceneRoot)) {
                pendingSceneRoots.add(sceneRoot);
                if (transition == null) {
                    transition = defaultTransition;
                }
                // Cloning lets the caller and the shared default reuse their transition; all
                // captured state goes on the clone.
                Transition transitionClone = transition.clone();

                // Pause any current transitions on this scene
                ArrayList<Transition> runningTransitions = (ArrayList<Transition>) getRunningTransitions().getOrDefault(sceneRoot,
                        null);
                // Running transitions are paused before start values are captured and are resumed
                // in onPreDraw after end values are captured.
                if (runningTransitions!=null && runningTransitions.size() > 0) {

                    for (Transition runningTransition : runningTransitions) {
                        runningTransition.pause(sceneRoot);
                    }
                }
                if (transitionClone != null) {
                    // Passing true captures start values now, before the caller changes the
                    // hierarchy. The false call in onPreDraw captures end values.
                    transitionClone.captureValuesFor(sceneRoot, true);
                }
                SceneTag previousScene =
                        (SceneTag) sceneRoot.getTag(R.id.transition_current_scene);
                if (previousScene != null) {
                    // a current scene is not expected here
                    throw null;
                }
                // Clear the current scene and start the transition before the next draw
                sceneRoot.setTag(R.id.transition_current_scene, null);
                if (transitionClone != null) {
                    TransitionStarter transitionStarter =
                            new TransitionStarter(transitionClone, sceneRoot);
                    // One object listens for both attach-state changes and pre-draw. Whichever
                    // callback runs first removes both registrations, so only one of the two paths
                    // runs.
                    sceneRoot.addOnAttachStateChangeListener(transitionStarter);
                    sceneRoot.getViewTreeObserver().addOnPreDrawListener(transitionStarter);
                }
            }
        }
    }

    /**
     * Returns this thread's running-transition map, creating and storing a new empty one if none
     * was stored or the old one was collected.
     */
    public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions =
                SceneTransitionManager.runningTransitions.get();
        if (runningTransitions != null) {
            ArrayMap<ViewGroup, ArrayList<Transition>> value = runningTransitions.get();
            if (value != null) {
                return value;
            }
        }
        // The new map is held here only weakly. It stays alive while something else refers to it,
        // such as the end listener registered in onPreDraw.
        ArrayMap<ViewGroup, ArrayList<Transition>> next = new ArrayMap<>();
        runningTransitions = new WeakReference<>((ArrayMap<ViewGroup, ArrayList<Transition>>) next);
        SceneTransitionManager.runningTransitions.set(runningTransitions);
        return next;
    }

    /**
     * Starts a transition at the root's next pre-draw, or undoes the setup if the root is detached
     * first.
     */
    public static final class TransitionStarter
            implements ViewTreeObserver.OnPreDrawListener,
            View.OnAttachStateChangeListener {

        public Transition transition;
        public ViewGroup sceneRoot;

        public TransitionStarter(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        @Override
        public final boolean onPreDraw() {
            // Both listeners are removed first, so this runs at most once for this transition.
            this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.sceneRoot.removeOnAttachStateChangeListener(this);
            // If the root is no longer pending, for example because detach already removed it, the
            // transition is not started.
            if (!SceneTransitionManager.pendingSceneRoots.remove(this.sceneRoot)) {
                return true;
            }
            // Add to running list, handle end to remove it
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                    SceneTransitionManager.getRunningTransitions();
            ArrayList<Transition> currentTransitions = (ArrayList<Transition>) runningTransitions.getOrDefault(
                    (Object) this.sceneRoot,
                    null);
            ArrayList<Transition> previousRunningTransitions = null;
            // The first transition on a root creates its list in the map.
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<>();
                runningTransitions.put(this.sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // Takes a copy before the new transition is added, so only the older, paused
                // transitions are resumed below.
                previousRunningTransitions = new ArrayList<>(currentTransitions);
            }
            currentTransitions.add(this.transition);
            // The listener keeps a strong reference to the map, which keeps the weakly held map
            // alive while this transition runs.
            this.transition.addListener(new TransitionListenerAdapter() {
                @Override
                public final void onTransitionEnd(Transition transition) {
                    ((ArrayList) runningTransitions.getOrDefault(
                            (Object) TransitionStarter.this.sceneRoot,
                            null)).remove(transition);
                    // Removing itself makes the listener fire only once, after the ended
                    // transition has been taken out of the root's list.
                    transition.removeListener(this);
                }
            });
            // End values are captured here, after the caller's changes are laid out but before
            // they are drawn.
            this.transition.captureValuesFor(this.sceneRoot, false);
            if (previousRunningTransitions != null) {
                Iterator<Transition> it = previousRunningTransitions.iterator();
                while (it.hasNext()) {
                    it.next().resume(sceneRoot);
                }
            }
            // Match start and end values, cancel outdated animators and start the new ones
            Transition transition = this.transition;
            ViewGroup sceneRoot = this.sceneRoot;
            Objects.requireNonNull(transition);
            // Fresh lists for this run. Index i in both lists always describes the same view pair,
            // with null standing for a missing side.
            transition.mStartValuesList = new ArrayList<>();
            transition.mEndValuesList = new ArrayList<>();
            TransitionValuesMaps startValues = transition.mStartValues;
            TransitionValuesMaps endValues = transition.mEndValues;
            // Matching works on copies so that removing matched views does not change the captured
            // value maps.
            SimpleArrayMap unmatchedStart = new ArrayMap<>((ArrayMap) startValues.mViewValues);
            SimpleArrayMap unmatchedEnd = new ArrayMap<>((ArrayMap) endValues.mViewValues);
            int i = 0;
            // Applies each matching strategy in mMatchOrder in turn. Each match removes the pair
            // from the unmatched copies, so an earlier strategy takes precedence: with order {2,
            // 1}, a view paired by name is not considered again by identity. Values other than 1
            // to 4 match nothing.
            while (true) {
                int[] matchOrder = transition.mMatchOrder;
                if (i >= matchOrder.length) {
                    break;
                }
                int match = matchOrder[i];
                if (match != 1) {
                    if (match != 2) {
                        if (match != 3) {
                            if (match == 4) {
                                // Strategy 4 pairs a start view and an end view stored under the
                                // same item id.
                                LongSparseArray startItemIds = (LongSparseArray) startValues.mItemIdValues;
                                LongSparseArray endItemIds = (LongSparseArray) endValues.mItemIdValues;
                                int count = startItemIds.size();
                                for (int j = 0; j < count; j++) {
                                    View startView = (View) startItemIds.valueAt(j);
                                    if (startView != null && transition.isValidTarget(startView)) {
                                        View endView = (View) endItemIds.get(startItemIds.keyAt(j), null);
                                        // Both views must be valid targets, and both must still
                                        // have unmatched values, before they are paired.
                                        if (endView != null && transition.isValidTarget(endView)) {
                                            TransitionValues startViewValues = (TransitionValues) unmatchedStart.getOrDefault(startView, null);
                                            TransitionValues endViewValues = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                            if (startViewValues != null && endViewValues != null) {
                                                transition.mStartValuesList.add(startViewValues);
                                                transition.mEndValuesList.add(endViewValues);
                                                unmatchedStart.remove(startView);
                                                unmatchedEnd.remove(endView);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Strategy 3 pairs views stored under the same view id.
                            SparseArray startIds = (SparseArray) startValues.mIdValues;
                            SparseArray endIds = (SparseArray) endValues.mIdValues;
                            int count = startIds.size();
                            for (int j = 0; j < count; j++) {
                                View startView = (View) startIds.valueAt(j);
                                if (startView != null && transition.isValidTarget(startView)) {
                                    View endView = (View) endIds.get(startIds.keyAt(j));
                                    if (endView != null && transition.isValidTarget(endView)) {
                                        TransitionValues startViewValues = (TransitionValues) unmatchedStart.getOrDefault(startView, null);
                                        TransitionValues endViewValues = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                        if (startViewValues != null && endViewValues != null) {
                                            transition.mStartValuesList.add(startViewValues);
                                            transition.mEndValuesList.add(endViewValues);
                                            unmatchedStart.remove(startView);
                                            unmatchedEnd.remove(endView);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Strategy 2 pairs views stored under the same name.
                        SimpleArrayMap startNames = (ArrayMap) startValues.mNameValues;
                        SimpleArrayMap endNames = (ArrayMap) endValues.mNameValues;
                        int count = startNames.mSize;
                        for (int j = 0; j < count; j++) {
                            View startView = (View) startNames.valueAt(j);
                            if (startView != null && transition.isValidTarget(startView)) {
                                View endView = (View) endNames.getOrDefault(startNames.keyAt(j), null);
                                if (endView != null && transition.isValidTarget(endView)) {
                                    TransitionValues startViewValues = (TransitionValues) unmatchedStart.getOrDefault(startView, null);
                                    TransitionValues endViewValues = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                    if (startViewValues != null && endViewValues != null) {
                                        transition.mStartValuesList.add(startViewValues);
                                        transition.mEndValuesList.add(endViewValues);
                                        unmatchedStart.remove(startView);
                                        unmatchedEnd.remove(endView);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Strategy 1 pairs a view with itself when it has both start and end values.
                    // Going backwards keeps lower indices valid after removeAt shifts the later
                    // entries.
                    int index = unmatchedStart.mSize;
                    while (--index >= 0) {
                        View view = (View) unmatchedStart.keyAt(index);
                        if (view != null && transition.isValidTarget(view)) {
                            TransitionValues endViewValues = (TransitionValues) unmatchedEnd.remove(view);
                            if (endViewValues != null && transition.isValidTarget(endViewValues.view)) {
                                TransitionValues startViewValues = (TransitionValues) unmatchedStart.removeAt(index);
                                transition.mStartValuesList.add(startViewValues);
                                transition.mEndValuesList.add(endViewValues);
                            }
                        }
                    }
                }
                i++;
            }
            // Start values left unmatched are paired with null, which keeps both lists the same
            // length.
            for (int j = 0; j < unmatchedStart.mSize; j++) {
                TransitionValues startViewValues = (TransitionValues) unmatchedStart.valueAt(j);
                if (transition.isValidTarget(startViewValues.view)) {
                    transition.mStartValuesList.add(startViewValues);
                    transition.mEndValuesList.add(null);
                }
            }
            // End values left unmatched are paired with a null start.
            for (int j = 0; j < unmatchedEnd.mSize; j++) {
                TransitionValues endViewValues = (TransitionValues) unmatchedEnd.valueAt(j);
                if (transition.isValidTarget(endViewValues.view)) {
                    transition.mEndValuesList.add(endViewValues);
                    transition.mStartValuesList.add(null);
                }
            }
            // The global map from each running animator to its AnimationInfo. It is walked
            // backwards because entries may be removed during the walk.
            SimpleArrayMap runningAnimators = Transition.getRunningAnimators();
            int animatorCount = runningAnimators.mSize;
            ViewUtilsBase viewUtils = ViewUtils.IMPL;
            WindowId windowId = sceneRoot.getWindowId();
            for (int j = animatorCount - 1; j >= 0; j--) {
                Animator animator = (Animator) runningAnimators.keyAt(j);
                if (animator != null) {
                    Transition.AnimationInfo info = (Transition.AnimationInfo) runningAnimators.getOrDefault(animator, null);
                    if (info != null && info.mView != null) {
                        WindowIdImpl infoWindowId = info.mWindowId;
                        // Only animators started in the same window as this root are compared with
                        // the new values.
                        if (infoWindowId instanceof WindowIdApi18 && ((WindowIdApi18) infoWindowId).mWindowId.equals(windowId)) {
                            TransitionValues oldValues = info.mValues;
                            View oldView = info.mView;
                            // Looks up the new start values and matched values for the view the
                            // old animator was animating.
                            TransitionValues startViewValues = transition.getTransitionValues(oldView, true);
                            TransitionValues endViewValues = transition.getMatchedTransitionValues(oldView, true);
                            // If neither lookup finds anything, it falls back to the view's
                            // captured end values.
                            if (startViewValues == null && endViewValues == null) {
                                endViewValues = (TransitionValues) ((ArrayMap) transition.mEndValues.mViewValues).getOrDefault(oldView, null);
                            }
                            // An old animator is dropped only when its own transition reports that
                            // the new end values need a transition.
                            if ((startViewValues != null || endViewValues != null)
                                    && info.mTransition.isTransitionRequired(oldValues, endViewValues)) {
                                // An animator that has not started is just removed from the map;
                                // one that is running or started is cancelled.
                                if (!animator.isRunning() && !animator.isStarted()) {
                                    runningAnimators.remove(animator);
                                } else {
                                    animator.cancel();
                                }
                            }
                        }
                    }
                }
            }
            // Animators are created from the full value maps and the paired lists; runAnimators
            // then starts them.
            transition.createAnimators(sceneRoot, transition.mStartValues, transition.mEndValues,
                    transition.mStartValuesList, transition.mEndValuesList);
            transition.runAnimators();
            return true;
        }

        /**
         * Attaching needs no action; only detaching and pre-draw change state.
         */
        @Override
        public final void onViewAttachedToWindow(View v) {
        }

        /**
         * Detaching before the next draw undoes the setup. It removes both listeners, drops the
         * pending mark, resumes the transitions that were paused, and clears the start values that
         * were captured.
         */
        @Override
        public final void onViewDetachedFromWindow(View v) {
            this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.sceneRoot.removeOnAttachStateChangeListener(this);
            SceneTransitionManager.pendingSceneRoots.remove(this.sceneRoot);
            ArrayList<Transition> runningTransitions = (ArrayList<Transition>) SceneTransitionManager.getRunningTransitions()
                    .getOrDefault((Object) this.sceneRoot,
                            null);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                Iterator<Transition> it = runningTransitions.iterator();

                while (it.hasNext()) {
                    it.next().resume(sceneRoot);
                }
            }
            this.transition.clearValues(true);
        }

    }
}
