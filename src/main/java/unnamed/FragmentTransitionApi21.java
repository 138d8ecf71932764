/*
 * Implements the FragmentTransitionHelper operations for ViewTransition objects, which arrive as
 * plain Object and are cast back in each method. Any other object type raises ClassCastException,
 * and canHandle reports whether that cast holds. Transitions are combined into ViewTransitionSet
 * trees. Target lists are changed by walking those trees recursively in addTargets and
 * replaceTargets, which touch only leaf transitions that hasSimpleTarget rejects.
 * scheduleRemoveTargets defers target swaps until the overall transition starts, and
 * setListenerForTransitionEnd hands visibility changes to a ViewVisibilityListener that runs when
 * the transition ends.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

@SuppressLint("RestrictedApi")
public class FragmentTransitionApi21 extends FragmentTransitionHelper {
    /**
     * Returns true at least whenever targetIds has no elements according to hasElements;
     * addTargets and replaceTargets leave any transition for which this is true untouched.
     */
    public static boolean hasSimpleTarget(ViewTransition transition) {
        return !FragmentTransitionHelper.hasElements(transition.targetIds) ||
                !FragmentTransitionHelper.hasElements(null) ||
                !FragmentTransitionHelper.hasElements(null);
    }

    @Override
    public final boolean canHandle(Object o) {
        return o instanceof ViewTransition;
    }

    @Override
    public final Object cloneTransition(Object o) {
        // Null passes through as null instead of failing the cast.
        return o != null ? ((ViewTransition) o).clone() : null;
    }

    @Override
    public final Object wrapInTransitionSet(Object obj) {
        // Null stays null, so a missing transition never becomes an empty set.
        if (obj == null) {
            return null;
        }
        ViewTransitionSet transitionSet = new ViewTransitionSet();
        transitionSet.addTransition((ViewTransition) obj);
        return transitionSet;
    }

    @Override
    public final Object mergeTransitionsTogether(Object obj, Object obj2, Object obj3) {
        // Unlike wrapInTransitionSet, this always returns a set, which is empty when all three
        // inputs are null; null inputs are skipped and the order obj, obj2, obj3 is kept.
        ViewTransitionSet transitionSet = new ViewTransitionSet();
        if (obj != null) {
            transitionSet.addTransition((ViewTransition) obj);
        }
        if (obj2 != null) {
            transitionSet.addTransition((ViewTransition) obj2);
        }
        if (obj3 != null) {
            transitionSet.addTransition((ViewTransition) obj3);
        }
        return transitionSet;
    }

    @Override
    public final void addTarget(Object obj, View view) {
        if (obj != null) {
            ((ViewTransition) obj).addTarget(view);
        }
    }

    /**
     * Only registers a listener; the swaps run when the overall transition starts. Each non-null
     * transition goes through replaceTargets with a null replacement list, so a matching target
     * list is removed and nothing is added. On end the listener removes itself, so it fires once.
     */
    @Override
    public final void scheduleRemoveTargets(Object overallTransitionObj, final Object exitTransitionObj,
                                            final ArrayList<View> exitingViews, final Object sharedElementTransitionObj,
                                            final ArrayList<View> sharedElementsIn,
                                            final Object enterTransitionObj, final ArrayList<View> enteringViews) {
        ((ViewTransition) overallTransitionObj).addListener(new ViewTransitionListenerAdapter() {
            @Override
            public final void onTransitionStart() {
                if (exitTransitionObj != null) {
                    replaceTargets(exitTransitionObj, exitingViews, null);
                }
                if (sharedElementTransitionObj != null) {
                    replaceTargets(sharedElementTransitionObj, sharedElementsIn, null);
                }
                if (enterTransitionObj != null) {
                    replaceTargets(enterTransitionObj, enteringViews, null);
                }
            }

            @Override
            public final void onTransitionEnd(ViewTransition transition) {
                transition.removeListener(this);
            }
        });
    }

    /**
     * Recurses through sets. A leaf is changed only when its target list holds exactly the views
     * of arrayList (same size and containsAll). The views of arrayList2 are then added (none when
     * it is null) and the views of arrayList are removed. For example, targets [a, b] with
     * arrayList [b, a] and arrayList2 [c] end as [c], while targets [a, b, x] are left as they
     * are.
     */
    public final void replaceTargets(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2) {
        ViewTransition transition = (ViewTransition) obj;
        if (transition instanceof ViewTransitionSet) {
            ViewTransitionSet transitionSet = (ViewTransitionSet) transition;
            int transitionCount = transitionSet.transitions.size();
            for (int i = 0; i < transitionCount; i++) {
                replaceTargets(transitionSet.getTransitionAt(i), arrayList, arrayList2);
            }
        } else if (!hasSimpleTarget(transition)) {
            ArrayList<View> targets = transition.targets;
            if (targets.size() == arrayList.size() && targets.containsAll(arrayList)) {
                int size = arrayList2 == null ? 0 : arrayList2.size();
                for (int i2 = 0; i2 < size; i2++) {
                    transition.addTarget(arrayList2.get(i2));
                }
                for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                    transition.removeTarget(arrayList.get(size2));
                }
            }
        }
    }

    @Override
    public final void setEpicenterRect(Object obj, Rect rect) {
        if (obj != null) {
            ((ViewTransition) obj).setEpicenterCallback(new RectEpicenterCallback());
        }
    }

    @Override
    public final void setEpicenterView(Object obj, final View view) {
        // A null view leaves the epicenter unchanged; obj itself is not null-checked here.
        if (view != null) {
            ViewTransition transition = (ViewTransition) obj;
            Rect rect = new Rect();
            getBoundsOnScreen(view, rect);
            transition.setEpicenterCallback(new ViewEpicenterCallback());
        }
    }

    /**
     * A null transition is a no-op, and sets are recursed. A leaf gets every view of arrayList
     * appended only if hasSimpleTarget is false and it already has targets, so a leaf with no
     * targets is left without the added views.
     */
    @Override
    public final void addTargets(Object obj, ArrayList<View> arrayList) {
        ViewTransition transition = (ViewTransition) obj;
        if (transition == null) {
            return;
        }
        if (transition instanceof ViewTransitionSet) {
            ViewTransitionSet transitionSet = (ViewTransitionSet) transition;
            int transitionCount = transitionSet.transitions.size();
            for (int i = 0; i < transitionCount; i++) {
                addTargets(transitionSet.getTransitionAt(i), arrayList);
            }
        } else if (!hasSimpleTarget(transition) && FragmentTransitionHelper.hasElements(transition.targets)) {
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                transition.addTarget(arrayList.get(i2));
            }
        }
    }

    /**
     * Rebuilds the set's own targets as the unique views of sharedElementsIn plus view. It also
     * appends view to the caller's sharedElementsIn list, which is therefore modified, and that
     * list is then pushed into the child transitions through addTargets.
     */
    @Override
    public final void addTargetWithSiblings(Object overallTransitionObj, View view, ArrayList<View> sharedElementsIn) {
        ViewTransitionSet transitionSet = (ViewTransitionSet) overallTransitionObj;
        ArrayList<View> targets = transitionSet.targets;
        targets.clear();
        int size = sharedElementsIn.size();
        for (int i = 0; i < size; i++) {
            FragmentTransitionHelper.addUniqueView(targets, sharedElementsIn.get(i));
        }
        targets.add(view);
        sharedElementsIn.add(view);
        addTargets(transitionSet, sharedElementsIn);
    }

    @Override
    public final void setTargetsFromViews(Object overallTransitionObj, ArrayList<View> enteredViews,
                                          ArrayList<View> sharedElementsIn) {
        // A null set is a no-op. The set's own targets become sharedElementsIn, and then children
        // whose targets exactly match enteredViews have them replaced by sharedElementsIn.
        ViewTransitionSet transitionSet = (ViewTransitionSet) overallTransitionObj;
        if (transitionSet != null) {
            transitionSet.targets.clear();
            transitionSet.targets.addAll(sharedElementsIn);
            replaceTargets(transitionSet, enteredViews, sharedElementsIn);
        }
    }

    /**
     * The first two transitions are combined first: if both exist they go into a set with ordering
     * 1, otherwise whichever one is non-null is used, or null. The third, if present, is placed
     * beside that result in another set. For example, (A, null, C) gives set{A, C}, (A, B, null)
     * gives set{A, B} with ordering 1, and all null gives null.
     */
    @Override
    public final Object mergeTransitions(Object obj, Object obj2, Object obj3) {
        ViewTransition transition = (ViewTransition) obj;
        ViewTransition transition2 = (ViewTransition) obj2;
        ViewTransition transition3 = (ViewTransition) obj3;
        if (transition == null || transition2 == null) {
            if (transition == null) {
                transition = transition2;
            }
        } else {
            ViewTransitionSet transitionSet = new ViewTransitionSet();
            transitionSet.addTransition(transition);
            transitionSet.addTransition(transition2);
            transitionSet.setOrdering(1);
            transition = transitionSet;
        }
        if (transition3 == null) {
            return transition;
        }
        ViewTransitionSet transitionSet2 = new ViewTransitionSet();
        if (transition != null) {
            transitionSet2.addTransition(transition);
        }
        transitionSet2.addTransition(transition3);
        return transitionSet2;
    }

    @Override
    public final void beginDelayedTransition(ViewGroup viewGroup, Object obj) {
        TransitionStarter.beginDelayedTransition(viewGroup, (ViewTransition) obj);
    }

    /**
     * When the transition ends, view is set GONE and every view in arrayList is set VISIBLE by
     * ViewVisibilityListener.
     */
    @Override
    public final void setListenerForTransitionEnd(Object obj, View view, ArrayList<View> arrayList) {
        ((ViewTransition) obj).addListener(new ViewVisibilityListener(view, arrayList));
    }
}
