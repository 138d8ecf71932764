/*
 * Parcel creator that reads a TitledBundle from a length-delimited object. Field 1 is the title
 * string, field 2 is the bundle, and unknown fields are skipped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class TitledBundleCreator implements Parcelable.Creator<TitledBundle> {
    @Override
    public TitledBundle createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Object title = null;
        Bundle bundle = null;
        // Fields may come in any order. A repeated field overwrites the earlier value, and an
        // absent field stays null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id.
            switch ((char) header) {
                case 1:
                    title = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    bundle = ParcelReader.createBundle(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The read position must end exactly at the object's end offset.
        ParcelReader.ensureAtEnd(parcel, end);
        return new TitledBundle((String) title, bundle);
    }

    @Override
    public TitledBundle[] newArray(int size) {
        return new TitledBundle[size];
    }
}
