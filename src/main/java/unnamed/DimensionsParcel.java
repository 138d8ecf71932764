/*
 * An immutable width and height pair that can be sent in a Parcel, built from two ints or copied
 * from a Dimensions object. writeToParcel stores both values as numbered fields inside an object
 * header, and CREATOR reads them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DimensionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DimensionsParcel> CREATOR = new DimensionsParcelCreator();

    public final int width;
    public final int height;

    public DimensionsParcel(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public DimensionsParcel(Dimensions dimension) {
        this.width = dimension.width;
        this.height = dimension.height;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader needs the position returned here to fill in the object's length;
        // field ids 1 and 2 must match what the creator reads.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeInt(dest, 1, this.width);
        SafeParcelWriter.writeInt(dest, 2, this.height);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
