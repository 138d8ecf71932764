/*
 * Parcelable.Creator that rebuilds a ParcelableItem from a Parcel and allocates ParcelableItem
 * arrays for the parceling framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
        return new ParcelableItem(parcel);
    }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
        // The new array holds only null slots, of the requested size.
        return new ParcelableItem[size];
    }
}
