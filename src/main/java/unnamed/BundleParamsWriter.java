/*
 * Carries five request values and writes them into a Bundle when asked. The three ID strings and
 * the origin go through BundleUtils.putString; the timeout is added as a long only when it is set.
 */
package unnamed;

import android.os.Bundle;

public final class BundleParamsWriter implements BundleWriter {
   public final String primaryId;
   public final String secondaryId;
   public final String tertiaryId;
   public final String idOrigin;
   public final Long timeoutMillis;

   public BundleParamsWriter(String primaryId, String secondaryId, String tertiaryId, String idOrigin, Long timeoutMillis) {
      this.primaryId = primaryId;
      this.secondaryId = secondaryId;
      this.tertiaryId = tertiaryId;
      this.idOrigin = idOrigin;
      this.timeoutMillis = timeoutMillis;
   }

   @Override
   public final void writeToBundle(Object target) {
      // The target must be a Bundle; any other type makes this cast throw ClassCastException.
      Bundle bundle = (Bundle)target;
      BundleUtils.putString(bundle, "", this.primaryId);
      BundleUtils.putString(bundle, "", this.secondaryId);
      BundleUtils.putString(bundle, "", this.tertiaryId);
      BundleUtils.putString(bundle, "apm_id_origin", this.idOrigin);
      Long timeout = this.timeoutMillis;
      // A null timeout leaves sai_timeout out of the bundle entirely instead of writing a default.
      if (timeout != null) {
         bundle.putLong("sai_timeout", timeout);
      }

   }
}
