/*
 * Rebuilds a Status from a parcel by reading tagged fields until the end position taken from the
 * header. Fields missing from the parcel stay false or null. Unknown field ids are skipped, so
 * extra fields do not stop the read.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class StatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data; the loop below reads fields until
        // dataPosition reaches it.
        int size = ParcelReader.readHeader(parcel);
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag5 = false;
        IBinder binder = null;
        String text = null;
        while (parcel.dataPosition() < size) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header hold the field id; id 1 is the text and ids 2
            // to 5 are handled by the switch.
            if ((65535 & readInt) != 1) {
                switch (65535 & readInt) {
                    case 2:
                        flag2 = ParcelReader.readBoolean(parcel, readInt);
                        break;
                    case 3:
                        flag3 = ParcelReader.readBoolean(parcel, readInt);
                        break;
                    case 4:
                        binder = ParcelReader.readBinder(parcel, readInt);
                        break;
                    case 5:
                        flag5 = ParcelReader.readBoolean(parcel, readInt);
                        break;
                    default:
                        ParcelReader.skipUnknown(parcel, readInt);
                        break;
                }
            } else {
                text = ParcelReader.readString(parcel, readInt);
            }
        }
        // Called with the same end position after the loop, once every field has been read.
        ParcelReader.finish(parcel, size);
        return new Status(text, flag2, flag3, binder, flag5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
