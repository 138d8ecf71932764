/*
 * Decodes incoming Binder transactions for an ad-event listener and forwards each one to the
 * matching IAdListener callback, which subclasses implement. Each code is tied to a fixed
 * callback, so renumbering the cases breaks agreement with the sending side.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdListenerStub extends ParcelableStub implements IAdListener {
    public AdListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        switch (i) {
            case 1:
                onAdClicked();
                break;
            case 2:
                // Code 2 carries a single int error code, and the parcel is checked to hold
                // nothing after it before the callback runs.
                int readInt = parcel.readInt();
                ParcelUtils.checkNoDataRemaining(parcel);
                onAdFailedToLoad(readInt);
                break;
            case 3:
                // Code 3 is acknowledged with a reply but calls no callback.
                break;
            case 4:
                onAdOpened();
                break;
            case 5:
                onAdClosed();
                break;
            case 6:
                onAdLeftApplication();
                break;
            case 7:
                onAdImpression();
                break;
            case 8:
                AdErrorParcel adErrorParcel = (AdErrorParcel) ParcelUtils.readParcelable(parcel, AdErrorParcel.CREATOR);
                ParcelUtils.checkNoDataRemaining(parcel);
                onAdFailedToShow(adErrorParcel);
                break;
            case 9:
                onAdCompleted();
                break;
            default:
                // Unknown codes return false and write no reply.
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
