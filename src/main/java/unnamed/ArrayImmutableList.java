/*
 * Presents the first size slots of a backing array as a read-only list. The constructor keeps a
 * reference to the array and does not copy it. get checks the index against size, not the array
 * length, and rejects null slots. The other accessors describe the whole window as starting at
 * offset 0 and not partial.
 */
package unnamed;

import java.util.Objects;

public final class ArrayImmutableList extends BaseImmutableList {
    /**
     * Shared empty instance. With size 0, no index is in range.
     */
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(new Object[0], 0);
    public final transient Object[] array;
    public final transient int size;

    /**
     * The array reference is stored as is, so the caller must not change it afterwards. size may
     * be smaller than array.length; slots past size are never read.
     */
    public ArrayImmutableList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final Object get(int index) {
        TsUtil.checkIndex(index, this.size);
        Object element = this.array[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        System.arraycopy(this.array, 0, target, 0, this.size);
        return this.size;
    }

    @Override
    public final Object[] getElementsArray() {
        // Returns the live backing array, which may be longer than size. Readers bound it with
        // getOffset and getCount.
        return this.array;
    }

    @Override
    public final int getCount() {
        return this.size;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }
}
