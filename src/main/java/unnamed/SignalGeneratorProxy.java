/*
 * Binder client proxy that writes a generateSignals call into a Parcel under the given interface
 * descriptor and sends it as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignalGeneratorProxy extends ProxyBase implements SignalGenerator {
    public SignalGeneratorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.signals.ISignalGenerator");
    }

    @Override // unnamed.SignalGenerator
    public final void generateSignals(ObjectWrapper wrapper, SignalRequest request, SignalCallback callback) throws RemoteException {
        // The write order of wrapper, request and callback must match the order in which the
        // remote side reads them.
        Parcel parcel = obtainParcel();
        ParcelUtils.writeInterface(parcel, wrapper);
        ParcelUtils.writeParcelable(parcel, request);
        ParcelUtils.writeInterface(parcel, callback);
        transactVoid(1, parcel);
    }
}
