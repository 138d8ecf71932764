/*
 * Keeps a two-way mapping between three Priority2 constants and the ints 0 to 2, built once in a
 * static block. Lookups in either direction throw for anything outside the mapping.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * Maps {@link Priority2} values to integers and back.
 */
public final class PriorityMapping{

    public static SparseArray<Priority2> valueToPriority = new SparseArray<>();
    public static HashMap<Priority2, Integer> priorityToValue = new HashMap<Priority2, Integer>();

    static {
        priorityToValue.put(Priority2.DEFAULT, 0);
        priorityToValue.put(Priority2.VERY_LOW, 1);
        priorityToValue.put(Priority2.HIGHEST, 2);

        // The reverse table is filled from the forward one so the two agree; SparseArray.append
        // accepts keys in any order, which matters because HashMap iteration order is unspecified.
        for (Priority2 priority : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    public static int getValueForPriority(Priority2 priority) {
        Integer value = priorityToValue.get(priority);

        // Any Priority2 constant other than DEFAULT, VERY_LOW and HIGHEST ends up here.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }

        return value;
    }

    public static Priority2 getPriorityForValue(int priorityValue) {
        Priority2 priority = valueToPriority.get(priorityValue);

        // For example, a value of 3 or -1 has no entry and raises IllegalArgumentException.
        if (priority == null) {
            throw new IllegalArgumentException(StringHelper.join("Unknown Priority for value ", priorityValue));
        }

        return priority;
    }
}
