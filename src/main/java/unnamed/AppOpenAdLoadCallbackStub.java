/*
 * Binder stub that decodes incoming transactions for an app-open ad load callback and passes them
 * on to the wrapper's callback. Code 1 delivers a loaded ad and code 3 a load error. Code 2 only
 * consumes an int, and every other code returns false. Each handled code writes a no-exception
 * reply even when no callback is set.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class AppOpenAdLoadCallbackStub extends ParcelableStub implements AppOpenAdLoadCallbackInterface {

  public AppOpenAdLoadCallbackStub() {
    super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
  }

  @Override
  public final boolean onTransact(int code, Parcel parcel, Parcel parcel2) throws RemoteException {
    if (code == 1) {
      AppOpenAdInterface appOpenAd;
      IBinder readStrongBinder = parcel.readStrongBinder();
      if (readStrongBinder == null) {
        appOpenAd = null;
      } else {
        IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
        // A local binder answers queryLocalInterface with the real object, which is used directly,
        // and a remote one is wrapped in AppOpenAdProxy. A null binder gives a null ad, which is
        // still wrapped and passed on.
        appOpenAd = queryLocalInterface instanceof AppOpenAdInterface ? (AppOpenAdInterface) queryLocalInterface : new AppOpenAdProxy(readStrongBinder);
      }
      ParcelUtils.enforceNoDataAvail(parcel);
      // The stub casts itself to AppOpenAdLoadCallbackWrapper, so only that subclass can serve
      // these codes. When its callback is null, the event is dropped.
      AppOpenAdLoadCallbackWrapper wrapper = (AppOpenAdLoadCallbackWrapper) this;
      if (wrapper.callback != null) {
        AppOpenAdWrapper adWrapper = new AppOpenAdWrapper(appOpenAd);
        wrapper.callback.onAdLoaded(adWrapper);
      }
      parcel2.writeNoException();
      return true;
    }
    if (code == 2) {
      parcel.readInt();
      ParcelUtils.enforceNoDataAvail(parcel);
      parcel2.writeNoException();
      return true;
    }
    if (code != 3) {
      return false;
    }
    Parcelable.Creator<AdErrorParcel> creator = AdErrorParcel.CREATOR;
    // The error is read before the data check, and it is converted to an AdError only when a
    // callback is set.
    AdErrorParcel adErrorParcel = (AdErrorParcel) ParcelUtils.readTypedObject(parcel, creator);
    ParcelUtils.enforceNoDataAvail(parcel);
    AppOpenAdLoadCallbackWrapper wrapper = (AppOpenAdLoadCallbackWrapper) this;
    if (wrapper.callback != null) {
      ErrorWithResponse adError = adErrorParcel.toAdError();
      wrapper.callback.onAdFailedToLoad(adError);
    }
    parcel2.writeNoException();
    return true;
  }
}
