package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

/**
 * Holds a value under the saved-state tag.
 * The tag can only be added once and can not be replaced.
 */
public abstract class ViewModelHolder {

    public final HashMap tagMap = new HashMap<>();
    public volatile boolean cleared = false;

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onCleared() {
    }

    /**
     * Stores {@code newValue} under the saved-state tag if no value is stored yet.
     * If this holder is cleared, the returned value is closed when it is {@link Closeable}.
     *
     * @param newValue The object to associate with the tag.
     * @return {@code newValue} if there was no value associated with the tag, otherwise the
     * value that was already associated with it.
     */
    @SuppressWarnings("unchecked")
    public final Object setTagIfAbsent(Object newValue) {
        Object previous;
        synchronized (tagMap) {
            previous = tagMap.get("androidx.lifecycle.savedstate.vm.tag");
            if (previous == null) {
                tagMap.put("androidx.lifecycle.savedstate.vm.tag", newValue);
            }
        }
        Object result = previous == null ? newValue : previous;
        if (cleared) {
            closeWithRuntimeException(result);
        }
        return result;
    }

    private static void closeWithRuntimeException(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
