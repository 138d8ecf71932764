/*
 * Captures chosen property values of views before and after a layout change, then builds and
 * starts animators for views whose values differ. captureValues fills startValuesMaps or
 * endValuesMaps through the subclass capture hooks and addViewValues. createAnimators pairs start
 * and end entries, asks createAnimator for each pair and records results in a per-thread map of
 * running animators and in pendingAnimators; runAnimators then sets up and starts them. begin and
 * end keep a nesting count that brackets start and end listener callbacks, and pause and resume
 * act on running animators in one window. With a parent set, value lookups go to that
 * TransitionSet.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.graphics.Path;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowId;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public abstract class Transition implements Cloneable {
    /**
     * Shared zero-length array used as the default matchOrder, so instances allocate none of their
     * own.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final DefaultPathMotion DEFAULT_PATH_MOTION = new DefaultPathMotion();
    /**
     * One map per thread from each running Animator to its AnimationInfo, shared by every
     * Transition on that thread and read for duplicate checks and for window-based pause and
     * resume.
     */
    public static ThreadLocal<ArrayMap<Animator, AnimationInfo>> runningAnimators = new ThreadLocal<>();
    public ArrayList<TransitionValues> endValues;
    public EpicenterCallback epicenterCallback;
    public String name = getClass().getName();
    /**
     * -1 means unset for both startDelay and duration: runAnimators applies a value only when it
     * is zero or more, and describe omits it.
     */
    public long startDelay = -1;
    public long duration = -1;
    public TimeInterpolator interpolator = null;
    public ArrayList<Integer> targetIds = new ArrayList<>();
    public ArrayList<View> targets = new ArrayList<>();
    public TransitionMaps startValuesMaps = new TransitionMaps();
    public TransitionMaps endValuesMaps = new TransitionMaps();
    public TransitionSet parent = null;
    public int[] matchOrder = EMPTY_INT_ARRAY;
    public ArrayList<Animator> currentAnimators = new ArrayList<>();
    /**
     * Count of begin calls not yet matched by end; start callbacks fire on the step from 0 to 1
     * and end callbacks on the step back to 0.
     */
    public int numListeners = 0;
    public boolean paused = false;
    public boolean ended = false;
    /**
     * Stays null until the first addListener and returns to null when removeListener empties it,
     * so every reader checks for null first.
     */
    public ArrayList<TransitionListener> listeners = null;
    public ArrayList<Animator> pendingAnimators = new ArrayList<>();
    /**
     * Never null: setPathMotion puts the straight-line default in place of a null argument.
     */
    public TaskExecutorBase pathMotion = DEFAULT_PATH_MOTION;
    public ArrayList<TransitionValues> startValues;

    public static abstract class EpicenterCallback {
    }

    /**
     * Creates the map on first use per thread, and later calls on the same thread get that same
     * map.
     */
    public static ArrayMap<Animator, AnimationInfo> getRunningAnimators() {
        ArrayMap<Animator, AnimationInfo> arrayMap = runningAnimators.get();
        if (arrayMap == null) {
            arrayMap = new ArrayMap<>();
            runningAnimators.set(arrayMap);
        }
        return arrayMap;
    }

    /**
     * Example: null and null give false, null and 3 give true, 3 and 3 give false. Non-null values
     * are compared with equals, and a missing key counts as null.
     */
    public static boolean isValueChanged(TransitionValues transitionValues, TransitionValues transitionValues2, String str) {
        Object obj = transitionValues.values.get(str);
        Object obj2 = transitionValues2.values.get(str);
        if (obj == null && obj2 == null) {
            return false;
        }
        if (obj == null || obj2 == null) {
            return true;
        }
        return !obj.equals(obj2);
    }

    /**
     * Indexes captured values under up to four keys. An id or transition name seen twice maps to
     * null, so an ambiguous key matches no view; for example, a second view with id 7 replaces the
     * stored view with null.
     */
    public static void addViewValues(TransitionMaps transitionMaps, View view, TransitionValues transitionValues) {
        ((ArrayMap) transitionMaps.viewValues).put(view, transitionValues);
        int id = view.getId();
        // Negative ids, which include views with no id, are not indexed by id.
        if (id >= 0) {
            if (((SparseArray) transitionMaps.idValues).indexOfKey(id) >= 0) {
                ((SparseArray) transitionMaps.idValues).put(id, null);
            } else {
                ((SparseArray) transitionMaps.idValues).put(id, view);
            }
        }
        WeakHashMap<View, ViewState> weakHashMap = ViewCompat.viewStates;
        String viewName = ViewCompat.nameAccessor.getName(view);
        if (viewName != null) {
            if (((ArrayMap) transitionMaps.nameValues).containsKey(viewName)) {
                ((ArrayMap) transitionMaps.nameValues).put(viewName, null);
            } else {
                ((ArrayMap) transitionMaps.nameValues).put(viewName, view);
            }
        }
        // Children of a ListView whose adapter has stable ids are also indexed by the item id at
        // their position.
        if (view.getParent() instanceof ListView) {
            ListView listView = (ListView) view.getParent();
            if (listView.getAdapter().hasStableIds()) {
                long itemIdAtPosition = listView.getItemIdAtPosition(listView.getPositionForView(view));
                ViewIdMap viewIdMap = (ViewIdMap) transitionMaps.itemIdValues;
                // Any pending compaction runs first, because the search below reads keys and count
                // directly.
                if (viewIdMap.hasGarbage) {
                    viewIdMap.compact();
                }
                // A repeated item id is ambiguous: the view stored earlier leaves transient state,
                // its slot becomes null, and the new view is not stored.
                if (SortedArrays.binarySearch(viewIdMap.keys, viewIdMap.count, itemIdAtPosition) >= 0) {
                    View existing = (View) ((ViewIdMap) transitionMaps.itemIdValues).get(itemIdAtPosition, null);
                    if (existing != null) {
                        ViewCompat.stateAccessor.setTransientState(existing, false);
                        ((ViewIdMap) transitionMaps.itemIdValues).put(itemIdAtPosition, null);
                        return;
                    }
                    return;
                }
                // The first view for an item id enters transient state until end() clears it.
                ViewCompat.stateAccessor.setTransientState(view, true);
                ((ViewIdMap) transitionMaps.itemIdValues).put(itemIdAtPosition, view);
            }
        }
    }

    public Transition addTarget(View view) {
        this.targets.add(view);
        return this;
    }

    public abstract void captureStartValues(TransitionValues transitionValues);

    /**
     * Walks the tree depth first from view, capturing start values (z true) or end values for
     * every view whose parent is a ViewGroup; a null view stops that branch.
     */
    public final void captureHierarchy(View view, boolean z) {
        if (view != null) {
            view.getId();
            if (view.getParent() instanceof ViewGroup) {
                TransitionValues transitionValues = new TransitionValues(view);
                if (z) {
                    captureStartValues(transitionValues);
                } else {
                    captureEndValues(transitionValues);
                }
                // The transition adds itself to the values so that createAnimators later accepts
                // them as its own.
                transitionValues.transitions.add(this);
                captureExtraValues(transitionValues);
                if (z) {
                    addViewValues(this.startValuesMaps, view, transitionValues);
                } else {
                    addViewValues(this.endValuesMaps, view, transitionValues);
                }
            }
            // A leaf ends the recursion, and a ViewGroup visits each child in index order.
            if (!(view instanceof ViewGroup)) {
                return;
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                captureHierarchy(((ViewGroup) view).getChildAt(i), z);
            }
        }
    }

    public void captureExtraValues(TransitionValues transitionValues) {
    }

    public abstract void captureEndValues(TransitionValues transitionValues);

    public Transition setInterpolator(TimeInterpolator timeInterpolator) {
        this.interpolator = timeInterpolator;
        return this;
    }

    public Transition setStartDelay(long j) {
        this.startDelay = j;
        return this;
    }

    /**
     * z picks the start side (true) or the end side (false), and that side is cleared before
     * capturing.
     */
    public final void captureValues(ViewGroup viewGroup, boolean z) {
        clearValues(z);
        // With any explicit targets, only those views are captured and the tree under viewGroup is
        // not walked.
        if (this.targetIds.size() > 0 || this.targets.size() > 0) {
            View findViewById;
            int i = 0;
            for (int i2 = 0; i2 < this.targetIds.size(); i2++) {
                int intValue = this.targetIds.get(i2).intValue();
                // Ids are searched under viewGroup, and an id with no matching view is skipped.
                findViewById = viewGroup.findViewById(intValue);
                if (findViewById != null) {
                    TransitionValues transitionValues = new TransitionValues(findViewById);
                    if (z) {
                        captureStartValues(transitionValues);
                    } else {
                        captureEndValues(transitionValues);
                    }
                    transitionValues.transitions.add(this);
                    captureExtraValues(transitionValues);
                    if (z) {
                        addViewValues(this.startValuesMaps, findViewById, transitionValues);
                    } else {
                        addViewValues(this.endValuesMaps, findViewById, transitionValues);
                    }
                }
            }
            while (i < this.targets.size()) {
                // Target views are captured as given, with no check that they lie under viewGroup.
                findViewById = this.targets.get(i);
                TransitionValues transitionValues2 = new TransitionValues(findViewById);
                if (z) {
                    captureStartValues(transitionValues2);
                } else {
                    captureEndValues(transitionValues2);
                }
                transitionValues2.transitions.add(this);
                captureExtraValues(transitionValues2);
                if (z) {
                    addViewValues(this.startValuesMaps, findViewById, transitionValues2);
                } else {
                    addViewValues(this.endValuesMaps, findViewById, transitionValues2);
                }
                i++;
            }
            return;
        }
        // With no targets, every view in the tree is captured.
        captureHierarchy(viewGroup, z);
    }

    /**
     * Empties the view, id and item-id maps of one side; z true selects the start side.
     */
    public final void clearValues(boolean z) {
        if (z) {
            ((ArrayMap) this.startValuesMaps.viewValues).clear();
            ((SparseArray) this.startValuesMaps.idValues).clear();
            ((ViewIdMap) this.startValuesMaps.itemIdValues).clear();
            return;
        }
        ((ArrayMap) this.endValuesMaps.viewValues).clear();
        ((SparseArray) this.endValuesMaps.idValues).clear();
        ((ViewIdMap) this.endValuesMaps.itemIdValues).clear();
    }

    /**
     * Copies fields shallowly, then gives the clone its own pending list and value maps and drops
     * the captured lists. targets, targetIds, listeners and currentAnimators still refer to the
     * original's lists. Returns null only if cloning is refused.
     */
    @Override // java.lang.Object
    public Transition clone() {
        try {
            Transition transition = (Transition) super.clone();
            transition.pendingAnimators = new ArrayList<>();
            transition.startValuesMaps = new TransitionMaps();
            transition.endValuesMaps = new TransitionMaps();
            transition.startValues = null;
            transition.endValues = null;
            return transition;
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    /**
     * The base returns null, so a subclass must override this for createAnimators to produce any
     * animator.
     */
    public Animator createAnimator(ViewGroup viewGroup, TransitionValues transitionValues, TransitionValues transitionValues2) {
        return null;
    }

    /**
     * Walks the start and end lists in step, so the end list must be at least as long as the start
     * list; each index describes one view pair.
     */
    public void createAnimators(ViewGroup viewGroup, TransitionMaps transitionMaps, TransitionMaps transitionMaps2, ArrayList<TransitionValues> arrayList, ArrayList<TransitionValues> arrayList2) {
        ArrayMap<Animator, AnimationInfo> animatorMap = getRunningAnimators();
        SparseIntArray sparseIntArray = new SparseIntArray();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TransitionValues transitionValues = arrayList.get(i);
            TransitionValues transitionValues2 = arrayList2.get(i);
            // Values captured by another transition count as absent for this one.
            if (transitionValues != null && !transitionValues.transitions.contains(this)) {
                transitionValues = null;
            }
            if (transitionValues2 != null && !transitionValues2.transitions.contains(this)) {
                transitionValues2 = null;
            }
            // An animator is requested when at least one side exists and either a side is missing
            // or isTransitionRequired reports a change; pairs with both sides absent are skipped.
            if (!(transitionValues == null && transitionValues2 == null) && (transitionValues == null || transitionValues2 == null || isTransitionRequired(transitionValues, transitionValues2))) {
                Animator animator = createAnimator(viewGroup, transitionValues, transitionValues2);
                if (animator != null) {
                    View view;
                    TransitionValues transitionValues3;
                    // The view and the property snapshot come from the end side when it exists;
                    // with only start values, the view is the start view and no snapshot is kept.
                    if (transitionValues2 != null) {
                        view = transitionValues2.view;
                        String[] properties = getTransitionProperties();
                        if (properties == null || properties.length <= 0) {
                            transitionValues3 = null;
                        } else {
                            // The snapshot copies only the declared properties from the end map's
                            // entry for the view, and a property missing there is stored as null.
                            transitionValues3 = new TransitionValues(view);
                            TransitionValues transitionValues4 = (TransitionValues) ((ArrayMap) transitionMaps2.viewValues).getOrDefault(view, null);
                            if (transitionValues4 != null) {
                                for (int i2 = 0; i2 < properties.length; i2++) {
                                    transitionValues3.values.put(properties[i2], transitionValues4.values.get(properties[i2]));
                                }
                            }
                            // A running animator with the same view, the same transition name and
                            // an equal snapshot already covers this change, so the new animator is
                            // dropped.
                            int i3 = animatorMap.entryCount;
                            for (int i4 = 0; i4 < i3; i4++) {
                                AnimationInfo animationInfo = (AnimationInfo) animatorMap.getOrDefault((Animator) animatorMap.keyAt(i4), null);
                                if (animationInfo.values != null && animationInfo.view == view && animationInfo.name.equals(this.name) && animationInfo.values.equals(transitionValues3)) {
                                    animator = null;
                                    break;
                                }
                            }
                        }
                    } else {
                        view = transitionValues.view;
                        transitionValues3 = null;
                    }
                    if (animator != null) {
                        String str = this.name;
                        AnimatorHelper animatorHelper = AnimatorUtils.INSTANCE;
                        // Accepted animators are recorded with the window of viewGroup, which
                        // pause and resume later match against.
                        animatorMap.put(animator, new AnimationInfo(view, str, this, new WindowIdApi18(viewGroup), transitionValues3));
                        this.pendingAnimators.add(animator);
                    }
                }
            }
        }
        if (sparseIntArray.size() != 0) {
            for (int i5 = 0; i5 < sparseIntArray.size(); i5++) {
                int keyAt = sparseIntArray.keyAt(i5);
                Animator animator2 = this.pendingAnimators.get(keyAt);
                animator2.setStartDelay((sparseIntArray.valueAt(i5) - Long.MAX_VALUE) + animator2.getStartDelay());
            }
        }
    }

    /**
     * Balances one begin. Only when the count reaches 0 are end callbacks sent, list-item views on
     * both sides released from transient state, and ended set; earlier calls just decrement.
     */
    public final void end() {
        int i = this.numListeners - 1;
        this.numListeners = i;
        if (i == 0) {
            ArrayList<TransitionListener> arrayList = this.listeners;
            if (arrayList != null && arrayList.size() > 0) {
                // Listeners are called over a copy, so a listener may remove itself during its
                // callback.
                ArrayList arrayList2 = (ArrayList) this.listeners.clone();
                int size = arrayList2.size();
                for (int i2 = 0; i2 < size; i2++) {
                    ((TransitionListener) arrayList2.get(i2)).onTransitionEnd(this);
                }
            }
            for (int i3 = 0; i3 < ((ViewIdMap) this.startValuesMaps.itemIdValues).size(); i3++) {
                View startView = (View) ((ViewIdMap) this.startValuesMaps.itemIdValues).valueAt(i3);
                if (startView != null) {
                    WeakHashMap<View, ViewState> weakHashMap = ViewCompat.viewStates;
                    ViewCompat.stateAccessor.setTransientState(startView, false);
                }
            }
            for (int i4 = 0; i4 < ((ViewIdMap) this.endValuesMaps.itemIdValues).size(); i4++) {
                View endView = (View) ((ViewIdMap) this.endValuesMaps.itemIdValues).valueAt(i4);
                if (endView != null) {
                    WeakHashMap<View, ViewState> weakHashMap2 = ViewCompat.viewStates;
                    ViewCompat.stateAccessor.setTransientState(endView, false);
                }
            }
            this.ended = true;
        }
    }

    /**
     * Finds view in the start list (z true) or the end list and returns the entry at the same
     * index in the other list. Example: with z true and the view at start index 2, the result is
     * endValues.get(2).
     */
    public final TransitionValues getMatchedTransitionValues(View view, boolean z) {
        TransitionSet transitionSet = this.parent;
        if (transitionSet != null) {
            return transitionSet.getMatchedTransitionValues(view, z);
        }
        ArrayList<TransitionValues> arrayList = z ? this.startValues : this.endValues;
        if (arrayList == null) {
            return null;
        }
        int size = arrayList.size();
        int i = 0;
        int i2 = -1;
        while (i < size) {
            TransitionValues transitionValues = arrayList.get(i);
            // A null entry before any match ends the search with null.
            if (transitionValues == null) {
                return null;
            }
            if (transitionValues.view == view) {
                i2 = i;
                break;
            }
            i++;
        }
        if (i2 < 0) {
            return null;
        }
        return (TransitionValues) (z ? this.endValues : this.startValues).get(i2);
    }

    /**
     * The base returns null, which makes isTransitionRequired compare every start key and turns
     * off the snapshot and duplicate check in createAnimators.
     */
    public String[] getTransitionProperties() {
        return null;
    }

    /**
     * Unlike getMatchedTransitionValues, this reads the keyed map of the chosen side rather than
     * the lists.
     */
    public final TransitionValues getTransitionValues(View view, boolean z) {
        TransitionSet transitionSet = this.parent;
        if (transitionSet != null) {
            return transitionSet.getTransitionValues(view, z);
        }
        return (TransitionValues) ((ArrayMap) (z ? this.startValuesMaps : this.endValuesMaps).viewValues).getOrDefault(view, null);
    }

    /**
     * Returns false if either side is null. With declared properties, only those are compared;
     * otherwise every start key is compared, and keys present only at the end are never examined.
     * Returns true at the first change. Example: properties {a}, start a=1 b=2 and end a=1 b=5
     * give false.
     */
    public boolean isTransitionRequired(TransitionValues transitionValues, TransitionValues transitionValues2) {
        boolean z = false;
        if (transitionValues == null || transitionValues2 == null) {
            return z;
        }
        String[] properties = getTransitionProperties();
        if (properties != null) {
            int length = properties.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    return z;
                }
                if (isValueChanged(transitionValues, transitionValues2, properties[i])) {
                    break;
                }
                i++;
            }
        } else {
            Iterator iterator = transitionValues.values.keySet().iterator();
            do {
                if (!iterator.hasNext()) {
                    return z;
                }
            } while (!isValueChanged(transitionValues, transitionValues2, (String) iterator.next()));
        }
        z = true;
        return z;
    }

    /**
     * With no targetIds and no targets, every view is a valid target; otherwise the view's id or
     * the view itself must be listed.
     */
    public final boolean isValidTarget(View view) {
        int id = view.getId();
        if (this.targetIds.size() == 0 && this.targets.size() == 0) {
            return true;
        }
        return this.targetIds.contains(Integer.valueOf(id)) || this.targets.contains(view);
    }

    @Override // java.lang.Object
    public final String toString() {
        return describe("");
    }

    /**
     * Does nothing once ended. Pauses every running animator on this thread whose recorded view is
     * set and whose window equals view's window, whichever transition started it, then notifies
     * pause listeners over a copy.
     */
    public void pause(View view) {
        if (!this.ended) {
            SimpleMap<Animator, AnimationInfo> animatorMap = getRunningAnimators();
            int i = animatorMap.entryCount;
            AnimatorHelper animatorHelper = AnimatorUtils.INSTANCE;
            WindowId windowId = view.getWindowId();
            for (int i2 = i - 1; i2 >= 0; i2--) {
                AnimationInfo animationInfo = (AnimationInfo) animatorMap.valueAt(i2);
                if (animationInfo.view != null) {
                    WindowIdImpl windowIdImpl = animationInfo.windowId;
                    if ((windowIdImpl instanceof WindowIdApi18) && ((WindowIdApi18) windowIdImpl).windowId.equals(windowId)) {
                        ((Animator) animatorMap.keyAt(i2)).pause();
                    }
                }
            }
            ArrayList<TransitionListener> arrayList = this.listeners;
            if (arrayList != null && arrayList.size() > 0) {
                ArrayList arrayList2 = (ArrayList) this.listeners.clone();
                int size = arrayList2.size();
                for (int i3 = 0; i3 < size; i3++) {
                    ((TransitionListener) arrayList2.get(i3)).onTransitionPause();
                }
            }
            // resume acts only while this flag is set.
            this.paused = true;
        }
    }

    /**
     * Removes one occurrence, and an emptied list is reset to null.
     */
    public Transition removeListener(TransitionListener transitionListener) {
        ArrayList<TransitionListener> arrayList = this.listeners;
        if (arrayList == null) {
            return this;
        }
        arrayList.remove(transitionListener);
        if (this.listeners.size() == 0) {
            this.listeners = null;
        }
        return this;
    }

    public Transition removeTarget(View view) {
        this.targets.remove(view);
        return this;
    }

    /**
     * Runs only after pause; when ended, it just clears paused and touches no animators or
     * listeners.
     */
    public void resume(View view) {
        if (this.paused) {
            if (!this.ended) {
                SimpleMap<Animator, AnimationInfo> animatorMap = getRunningAnimators();
                int i = animatorMap.entryCount;
                AnimatorHelper animatorHelper = AnimatorUtils.INSTANCE;
                WindowId windowId = view.getWindowId();
                for (int i2 = i - 1; i2 >= 0; i2--) {
                    AnimationInfo animationInfo = (AnimationInfo) animatorMap.valueAt(i2);
                    boolean z = false;
                    if (animationInfo.view != null) {
                        WindowIdImpl windowIdImpl = animationInfo.windowId;
                        if ((windowIdImpl instanceof WindowIdApi18) && ((WindowIdApi18) windowIdImpl).windowId.equals(windowId)) {
                            z = true;
                        }
                        if (z) {
                            ((Animator) animatorMap.keyAt(i2)).resume();
                        }
                    }
                }
                ArrayList<TransitionListener> arrayList = this.listeners;
                if (arrayList != null && arrayList.size() > 0) {
                    ArrayList arrayList2 = (ArrayList) this.listeners.clone();
                    int size = arrayList2.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        ((TransitionListener) arrayList2.get(i3)).onTransitionResume();
                    }
                }
            }
            this.paused = false;
        }
    }

    /**
     * The outer begin keeps the count above 0 while animators are set up, so start callbacks fire
     * at most once and end callbacks cannot fire partway; the final end() balances it.
     */
    public void runAnimators() {
        begin();
        ArrayMap<Animator, AnimationInfo> animatorMap = getRunningAnimators();
        for (Animator animator : this.pendingAnimators) {
            // A pending animator that has left the running map is skipped.
            if (animatorMap.containsKey(animator)) {
                // Each started animator takes its own begin, so after the final end() the count
                // stays above 0 by one per started animator. Example: two animators take it from 0
                // to 3, and end() leaves 2.
                begin();
                if (animator != null) {
                    animator.addListener(new RunningAnimatorListener(this, animatorMap));
                    long j = this.duration;
                    if (j >= 0) {
                        animator.setDuration(j);
                    }
                    long j2 = this.startDelay;
                    if (j2 >= 0) {
                        // The transition's delay adds to any delay already on the animator: 100 on
                        // the animator plus a startDelay of 50 gives 150.
                        animator.setStartDelay(animator.getStartDelay() + j2);
                    }
                    TimeInterpolator timeInterpolator = this.interpolator;
                    if (timeInterpolator != null) {
                        animator.setInterpolator(timeInterpolator);
                    }
                    animator.addListener(new AnimatorEndListener(this));
                    animator.start();
                }
            }
        }
        // Pending animators are handed off once, so a later run starts only newly created ones.
        this.pendingAnimators.clear();
        end();
    }

    /**
     * Describes one running animator, for the duplicate check in createAnimators and the window
     * matching in pause and resume.
     */
    public static final class AnimationInfo {
        public View view;
        public String name;
        public TransitionValues values;
        public WindowIdImpl windowId;
        public Transition transition;

        public AnimationInfo(View view, String str, Transition transition, WindowIdImpl windowIdImpl, TransitionValues transitionValues) {
            this.view = view;
            this.name = str;
            this.values = transitionValues;
            this.windowId = windowIdImpl;
            this.transition = transition;
        }
    }

    /**
     * Default path motion: a straight line from (f, f2) to (f3, f4).
     */
    public static class DefaultPathMotion extends TaskExecutorBase {
        @Override // unnamed.TaskExecutorBase
        public Path getPath(float f, float f2, float f3, float f4) {
            Path path = new Path();
            path.moveTo(f, f2);
            path.lineTo(f3, f4);
            return path;
        }
    }

    public Transition setDuration(long j) {
        this.duration = j;
        return this;
    }

    /**
     * Creates the list on the first add; a listener added twice is notified twice.
     */
    public Transition addListener(TransitionListener transitionListener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(transitionListener);
        return this;
    }

    public void setEpicenterCallback(EpicenterCallback epicenterCallback) {
        this.epicenterCallback = epicenterCallback;
    }

    public void onPrepare() {
    }

    public void setPathMotion(TaskExecutorBase taskExecutorBase) {
        if (taskExecutorBase == null) {
            this.pathMotion = DEFAULT_PATH_MOTION;
        } else {
            this.pathMotion = taskExecutorBase;
        }
    }

    public interface TransitionListener {
        void onTransitionCancel();

        void onTransitionEnd(Transition transition);

        void onTransitionPause();

        void onTransitionResume();

        void onTransitionStart();
    }

    /**
     * Only the outermost begin fires start callbacks and resets ended; nested calls just raise the
     * count.
     */
    public final void begin() {
        if (this.numListeners == 0) {
            ArrayList<TransitionListener> arrayList = this.listeners;
            if (arrayList != null && arrayList.size() > 0) {
                ArrayList arrayList2 = (ArrayList) this.listeners.clone();
                int size = arrayList2.size();
                for (int i = 0; i < size; i++) {
                    ((TransitionListener) arrayList2.get(i)).onTransitionStart();
                }
            }
            this.ended = false;
        }
        this.numListeners++;
    }

    /**
     * Builds a description prefixed by str: the class simple name, @ and the hex hash code, then
     * the duration and start delay when not -1, the interpolator when set, and any target ids
     * followed by target views separated by commas, closed with a parenthesis.
     */
    public String describe(String str) {
        String d = StringStart.builder(str).append(getClass().getSimpleName()).append("@").append(Integer.toHexString(hashCode()))
                .append(": ").toString();
        if (this.duration != -1) {
            d = StringAppend.builder(d, "").append(this.duration).append(") ").toString();
        }
        if (this.startDelay != -1) {
            d = StringAppend.builder(d, "").append(this.startDelay).append(") ").toString();
        }
        if (this.interpolator != null) {
            d = StringAppend.builder(d, "interp(").append(this.interpolator).append(") ").toString();
        }
        if (this.targetIds.size() > 0 || this.targets.size() > 0) {
            String str2 = StringJoin.join(d, "");
            String str3 = ", ";
            if (this.targetIds.size() > 0) {
                for (int i = 0; i < this.targetIds.size(); i++) {
                    if (i > 0) {
                        str2 = StringJoin.join(str2, str3);
                    }
                    str2 = StringStart.builder(str2).append(this.targetIds.get(i)).toString();
                }
            }
            if (this.targets.size() > 0) {
                for (int i2 = 0; i2 < this.targets.size(); i2++) {
                    if (i2 > 0) {
                        str2 = StringJoin.join(str2, str3);
                    }
                    str2 = StringStart.builder(str2).append(this.targets.get(i2)).toString();
                }
            }
            d = StringJoin.join(str2, ")");
        }
        return d;
    }
}
