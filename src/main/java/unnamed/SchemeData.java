/*
 * A parcelable record of a UUID, an optional license URL, a mime type and a byte payload. The
 * parcel layout is the UUID as two longs, most significant first, then license URL, mime type and
 * bytes. The Parcel constructor reads in that same order, so the writer and reader must change
 * together. equals compares all four fields, with the bytes compared by content, and hashCode is
 * computed lazily and cached in hashCache.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class SchemeData implements Parcelable {
    public static final Parcelable.Creator<SchemeData> CREATOR = new SchemeDataCreator();
    public int hashCache;
    public final byte[] data;
    public final String licenseUrl;
    public final UUID uuid;
    public final String mimeType;

    @Override
    public final int describeContents() {
        return 0;
    }

    public SchemeData(Parcel parcel) {
        this.uuid = new UUID(parcel.readLong(), parcel.readLong());
        this.licenseUrl = parcel.readString();
        String readString = parcel.readString();
        int sdkInt = PlayerUtil.sdkInt;
        this.mimeType = readString;
        this.data = parcel.createByteArray();
    }

    public SchemeData(UUID uuid, String mimeType, byte[] data) {
        // uuid must be non-null because hashCode and writeToParcel dereference it; data is stored
        // as given, without copying.
        Objects.requireNonNull(uuid);
        this.uuid = uuid;
        // Only the Parcel constructor can give licenseUrl a value.
        this.licenseUrl = null;
        this.mimeType = mimeType;
        this.data = data;
    }

    @Override
    public final boolean equals(Object object) {
        // The instanceof test comes first, so a null argument returns false.
        if (!(object instanceof SchemeData)) {
            return false;
        }
        if (object == this) {
            return true;
        }
        SchemeData schemeData = (SchemeData) object;
        // Two records holding distinct arrays with equal contents are equal, and hashCode uses
        // Arrays.hashCode to stay consistent with this.
        return PlayerUtil.areEqual(this.licenseUrl, schemeData.licenseUrl) && PlayerUtil.areEqual(this.mimeType, schemeData.mimeType) && PlayerUtil.areEqual(this.uuid, schemeData.uuid) && Arrays.equals(this.data, schemeData.data);
    }

    @Override
    public final int hashCode() {
        int n;
        // Zero means not yet computed, so a hash that truly comes out as 0 is recomputed on every
        // call, with the same result.
        if (this.hashCache == 0) {
            int n2;
            int n3 = this.uuid.hashCode() * 31;
            String string2 = this.licenseUrl;
            // A null license URL contributes 0 to the hash.
            if (string2 == null) {
                int n4 = 0;
                n2 = n4;
            } else {
                n2 = string2.hashCode();
            }
            n = Arrays.hashCode(this.data) + HashMixer.mix(this.mimeType, (n3 + n2) * 31, 31);
            this.hashCache = n;
        }
        return this.hashCache;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeLong(this.uuid.getMostSignificantBits());
        parcel.writeLong(this.uuid.getLeastSignificantBits());
        parcel.writeString(this.licenseUrl);
        parcel.writeString(this.mimeType);
        parcel.writeByteArray(this.data);
    }
}
