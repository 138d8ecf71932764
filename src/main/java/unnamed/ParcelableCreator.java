/*
 * Parcelable creator for ParcelableItem: it rebuilds an item through its Parcel constructor and
 * allocates typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
        @Override
        public final Object[] newArray(int size) {
            return new ParcelableItem[size];
        }

        @Override
        public final Object createFromParcel(Parcel in) {
            return new ParcelableItem(in);
        }
    }
