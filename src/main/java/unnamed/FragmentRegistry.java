/*
 * Bookkeeping for fragments: an ordered list of added fragments, and a map from each fragment's
 * mWho id to its FragmentStateManager. Deactivation keeps the key with a null value until
 * clearNullActive drops it, so the lookups skip nulls or report them. makeActive and makeInactive
 * also update retained-fragment tracking through viewModel, which must be set before they handle a
 * fragment whose retain state matters. Reads of the added list copy it under the list's own lock.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStateManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class FragmentRegistry {
    /**
     * Retained-fragment tracker, cast to RetainedFragmentTracker whenever a fragment's retain flag
     * matters.
     */
    public Object viewModel;
    public final Object active;
    public Object added;

    /**
     * The methods below cast these fields to ArrayList and HashMap, which only a mode other than 1
     * creates.
     */
    public FragmentRegistry(int i) {
        // mode 1 holds shared defaults in place of the fragment collections
        if (i != 1) {
            this.added = new ArrayList();
            this.active = new HashMap();
            return;
        }
        this.added = AlternateDefaults.PRIMARY;
        this.active = AlternateSettings.DEFAULT;
    }

    public final void addFragment(Fragment fragment) {
        // Adding a fragment already in the list throws instead of adding a duplicate.
        if (((ArrayList) this.added).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (((ArrayList) this.added)) {
            ((ArrayList) this.added).add(fragment);
        }
        // mAdded is set only after the fragment is in the list.
        fragment.mAdded = true;
    }

    /**
     * Drops the entries that makeInactive left with null values.
     */
    public final void clearNullActive() {
        ((HashMap) this.active).values().removeAll(Collections.singleton(null));
    }

    public final boolean hasActiveFragment(String str) {
        // False both for unknown ids and for ids made inactive, since those map to null.
        return ((HashMap) this.active).get(str) != null;
    }

    public final Fragment findActiveFragment(String str) {
        FragmentStateManager stateManager = (FragmentStateManager) ((HashMap) this.active).get(str);
        if (stateManager != null) {
            return stateManager.mFragment;
        }
        return null;
    }

    /**
     * Searches each active fragment's own tree by who id and returns the first match; null entries
     * are skipped.
     */
    public final Fragment findFragmentByWho(String str) {
        for (FragmentStateManager fragmentStateManager : (Collection<FragmentStateManager>) ((HashMap) this.active).values()) {
            if (fragmentStateManager != null) {
                Fragment findFragmentByWho = fragmentStateManager.mFragment.findFragmentByWho(str);
                if (findFragmentByWho != null) {
                    return findFragmentByWho;
                }
            }
        }
        return null;
    }

    public final List getActiveFragmentStates() {
        ArrayList arrayList = new ArrayList();
        for (FragmentStateManager next : (Collection<FragmentStateManager>) ((HashMap) this.active).values()) {
            if (next != null) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Unlike getActiveFragmentStates, this keeps a null slot for each inactive entry, so its size
     * equals the map's size.
     */
    public final List getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (FragmentStateManager next : (Collection<FragmentStateManager>) ((HashMap) this.active).values()) {
            if (next != null) {
                arrayList.add(next.mFragment);
            } else {
                arrayList.add((Object) null);
            }
        }
        return arrayList;
    }

    public final FragmentStateManager getFragmentState(String str) {
        return (FragmentStateManager) ((HashMap) this.active).get(str);
    }

    public final List getAddedFragments() {
        // An empty list returns the shared immutable empty list without locking; otherwise callers
        // get a copy they can iterate while the registry changes.
        if (((ArrayList) this.added).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (((ArrayList) this.added)) {
            return new ArrayList((ArrayList) this.added);
        }
    }

    public final void makeActive(FragmentStateManager stateManager) {
        Fragment fragment = stateManager.mFragment;
        // An id that is already active is ignored, so the first state manager registered for it
        // stays.
        if (!hasActiveFragment(fragment.mWho)) {
            ((HashMap) this.active).put(fragment.mWho, stateManager);
            // A retain change made while detached is applied to the tracker now, and the flag is
            // cleared so it is not applied twice.
            if (fragment.mRetainInstanceChangedWhileDetached) {
                if (fragment.mRetainInstance) {
                    ((RetainedFragmentTracker) this.viewModel).addRetained(fragment);
                } else {
                    ((RetainedFragmentTracker) this.viewModel).removeRetained(fragment);
                }
                fragment.mRetainInstanceChangedWhileDetached = false;
            }
            if (FragmentManager.isLoggingEnabled(2)) {
                fragment.toString();
            }
        }
    }

    public final void makeInactive(FragmentStateManager stateManager) {
        Fragment fragment = stateManager.mFragment;
        if (fragment.mRetainInstance) {
            ((RetainedFragmentTracker) this.viewModel).removeRetained(fragment);
        }
        // The key stays with a null value instead of being removed; clearNullActive removes such
        // keys later.
        if (((FragmentStateManager) ((HashMap) this.active).put(fragment.mWho, (Object) null)) != null && FragmentManager.isLoggingEnabled(2)) {
            fragment.toString();
        }
    }
}
