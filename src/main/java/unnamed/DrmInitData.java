/*
 * Holds a scheme type and an array of scheme data. Equality and a lazily cached hash depend on
 * both the type and the array contents. The array-taking constructor sorts with this class's
 * comparator. That comparator ranks an entry carrying the common PSSH UUID after the other entry
 * when it is the first argument, and otherwise uses plain UUID order. Parcels carry the type first
 * and then the array. withSchemeType returns this instance when the type is unchanged.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

public final class DrmInitData implements Comparator, Parcelable {
   /**
    * Lazily computed hash. A value of 0 means not yet computed, so a real hash of 0 is recomputed
    * on every call.
    */
   public int cachedHashCode;
   public static final Parcelable.Creator<DrmInitData> CREATOR = new DrmInitDataCreator();
   public final SchemeData[] schemeData;
   public final int schemeDataCount;
   public final String schemeType;

   /**
    * Reads back the type and then the array, in the order writeToParcel writes them. This
    * constructor does not sort.
    */
   public DrmInitData(Parcel parcel) {
      this.schemeType = parcel.readString();
      SchemeData[] data = (SchemeData[])parcel.createTypedArray(SchemeData.CREATOR);
      int sdkInt = TsConstants.sdkInt;
      this.schemeData = data;
      this.schemeDataCount = data.length;
   }

   public DrmInitData(String schemeType, boolean copy, SchemeData... schemeData) {
      this.schemeType = schemeType;
      SchemeData[] data = schemeData;
      // Without copy, the caller's array is stored and sorted in place, so the caller sees the new
      // order.
      if (copy) {
         data = (SchemeData[])schemeData.clone();
      }

      this.schemeData = data;
      this.schemeDataCount = data.length;
      // compare dereferences each entry's uuid, so the entries need non-null UUIDs for this sort.
      Arrays.sort(data, this);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && DrmInitData.class == other.getClass()) {
         DrmInitData that = (DrmInitData)other;
         return TsConstants.areEqual(this.schemeType, that.schemeType) && Arrays.equals(this.schemeData, that.schemeData);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int cached = this.cachedHashCode;
      int hash = cached;
      if (cached == 0) {
         String type = this.schemeType;
         int typeHash;
         if (type == null) {
            typeHash = 0;
         } else {
            typeHash = type.hashCode();
         }

         // For example, a null type and an array hash h give 0 * 31 + h, which is h.
         hash = typeHash * 31 + Arrays.hashCode(this.schemeData);
         this.cachedHashCode = hash;
      }

      return hash;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.schemeType);
      parcel.writeTypedArray(this.schemeData, 0);
   }

   @Override
   public final int compare(Object first, Object second) {
      SchemeData firstData = (SchemeData)first;
      SchemeData secondData = (SchemeData)second;
      UUID uuid = UuidConstants.COMMON_PSSH_UUID;
      // Returns 1 when only the first entry has the common UUID and 0 when both have it. Otherwise
      // it returns the first UUID compared to the second.
      return uuid.equals(firstData.uuid) ? (uuid.equals(secondData.uuid) ? 0 : 1) : firstData.uuid.compareTo(secondData.uuid);
   }

   public final DrmInitData withSchemeType(String schemeType) {
      // With copy false, the new instance shares this array and sorts it again in place.
      return TsConstants.areEqual(this.schemeType, schemeType) ? this : new DrmInitData(schemeType, false, this.schemeData);
   }
}
