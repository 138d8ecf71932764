/*
 * Rebuilds a BundleParcel from a Parcel by reading a header that bounds the record, then reading
 * tagged fields up to that end position and checking the end.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each field header pick the field: 1 is the string, 2 the bundle,
            // and any other value is skipped, so unknown fields are tolerated and absent fields
            // stay null.
            char c = (char) header;
            if (c == 1) {
                str = ParcelReader.readString(parcel, header);
            } else if (c != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                bundle = ParcelReader.readBundle(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new BundleParcel(str, bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BundleParcel[i];
    }
}
