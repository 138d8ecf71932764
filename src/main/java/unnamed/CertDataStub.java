/*
 * Answers transactions for a certificate-data interface. Code 1 replies with a binder-wrapped data
 * object, code 2 replies with an int hash, and every other code is declined.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends StubBase implements CertDataInterface {
   public static final int UNKNOWN_CODE;

   static {
      UNKNOWN_CODE = 0;
   }

   public CertDataStub() {
      super("com.google.android.gms.common.internal.ICertData");
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
      WrapperObject wrapper;
      if (code != 1) {
         if (code != 2) {
            return false;
         } else {
            int hash = ((CertDataImpl)this).dataHash;
            reply.writeNoException();
            reply.writeInt(hash);
            return true;
         }
      } else {
         wrapper = ((CertDataImpl)this).getDataWrapper();
         reply.writeNoException();
         ParcelUtils.writeBinder(reply, wrapper);
         return true;
      }
   }
}
