/*
 * Represents a frame with the fixed id ---- that carries domain, description and data strings. It
 * moves through a Parcel in that field order. Equality compares all three strings and the hash
 * combines all three, while toString shows only the id, domain and description.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FreeformFrame extends Frame {
   /**
    * The creator rebuilds frames through the Parcel constructor and allocates typed arrays.
    */
   public static final Parcelable.Creator<FreeformFrame> CREATOR = new Parcelable.Creator() {
      @Override
      public final FreeformFrame createFromParcel(Parcel parcel) {
         return new FreeformFrame(parcel);
      }

      @Override
      public final FreeformFrame[] newArray(int size) {
         return new FreeformFrame[size];
      }
   };
   public final String domain;
   public final String description;
   public final String data;

   /**
    * Reads domain, description and data in the order writeToParcel writes them. Reordering either
    * side would swap fields.
    */
   public FreeformFrame(Parcel parcel) {
      super("----");
      String readDomain = parcel.readString();
      int sdkInt = BuildInfo.sdkInt;
      this.domain = readDomain;
      this.description = parcel.readString();
      this.data = parcel.readString();
   }

   public FreeformFrame(String domain, String description, String data) {
      super("----");
      this.domain = domain;
      this.description = description;
      this.data = data;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && FreeformFrame.class == other.getClass()) {
         FreeformFrame that = (FreeformFrame)other;
         // Two frames are equal only if description, domain and data all match under
         // BuildInfo.areEqual.
         return !BuildInfo.areEqual(this.description, that.description) || !BuildInfo.areEqual(this.domain, that.domain) || !BuildInfo.areEqual(this.data, that.data) ? false : true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      String value = this.domain;
      int none = 0;
      int domainHash;
      if (value != null) {
         domainHash = value.hashCode();
      } else {
         domainHash = 0;
      }

      value = this.description;
      int descriptionHash;
      if (value != null) {
         descriptionHash = value.hashCode();
      } else {
         descriptionHash = 0;
      }

      value = this.data;
      int dataHash = none;
      if (value != null) {
         dataHash = value.hashCode();
      }

      // Starts from 527, which is 17 * 31. For example, with all three fields null the hash is 527
      // * 31 * 31 = 506447.
      return ((((domainHash + 527) * 31) + descriptionHash) * 31) + dataHash;
   }

   @Override
   public final String toString() {
      String frameId = this.id;
      String frameDomain = this.domain;
      String frameDescription = this.description;
      // Presizes the builder with StringLengths.addLength over the three strings, starting from
      // 23. That 23 is the length of the two fixed labels: 9 for ": domain=" plus 14 for ",
      // description=".
      StringBuilder builder = new StringBuilder(StringLengths.addLength(frameDescription, StringLengths.addLength(frameDomain, StringLengths.addLength(frameId, 23))));
      return builder.append(frameId).append(": domain=").append(frameDomain).append(", description=").append(frameDescription).toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.domain);
      parcel.writeString(this.description);
      parcel.writeString(this.data);
   }
}
