/*
 * Parcelable fixed-length array of ItemParcelable values with identity lookup, element-wise
 * equality and a hash computed on first use. writeToParcel stores the length, then each item. The
 * Parcel constructor reads them back in the same order, so the two must stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ItemArray implements Parcelable {
    public final int length;
    public final ItemParcelable[] items;

    /** Reusable instance of the empty item array. */
    public static final ItemArray EMPTY = new ItemArray();

    /**
     * Zero means not yet computed. An array whose real hash is 0 is therefore hashed again on
     * every call.
     */
    public int cachedHashCode;

    /** Creates an array containing the specified items. */
    public ItemArray(ItemParcelable... items) {
        // The caller's array is kept as given, so later writes to it show through this object.
        this.items = items;
        this.length = items.length;
    }

    /** Returns the index of the first occurrence of the specified item in this array, or -1. */
    public int indexOf(ItemParcelable item) {
        for (int i = 0; i < length; i++) {
            // Compares references, not equals, so an equal but distinct item gives -1.
            if (items[i] == item) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemArray other = (ItemArray) o;
        // Arrays.equals compares elements with equals, unlike the identity test in indexOf.
        return length == other.length && Arrays.equals(items, other.items);
    }

    @Override
    public int hashCode() {
        if (cachedHashCode == 0) {
            cachedHashCode = Arrays.hashCode(items);
        }
        return cachedHashCode;
    }

    // Parcelable implementation.

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(length);
        for (int i = 0; i < length; i++) {
            dest.writeParcelable(items[i], /* parcelableFlags= */ 0);
        }
    }

    public static final Parcelable.Creator<ItemArray> CREATOR =
            new Parcelable.Creator<ItemArray>() {

                @Override
                public ItemArray createFromParcel(Parcel in) {
                    return new ItemArray(in);
                }

                @Override
                public ItemArray[] newArray(int size) {
                    return new ItemArray[size];
                }
            };

    public ItemArray(Parcel in) {
        length = in.readInt();
        items = new ItemParcelable[length];
        for (int i = 0; i < length; i++) {
            // Each item is read with ItemParcelable's class loader, matching the writeParcelable
            // calls one for one.
            items[i] = in.readParcelable(ItemParcelable.class.getClassLoader());
        }
    }
}
