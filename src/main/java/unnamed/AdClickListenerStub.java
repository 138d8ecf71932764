/*
 * Binder stub registered under the IAdClickListener descriptor that forwards each incoming remote
 * click call to the wrapped AdClickHandler.
 */
package unnamed;

import android.os.Parcel;

public final class AdClickListenerStub extends ParcelableStub implements AdClickListenerApi {
    public final AdClickHandler listener;

    public AdClickListenerStub(AdClickHandler listener) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked();
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Only transaction code 1 is handled: it fires the click and writes an empty no-exception
        // reply, while any other code returns false as unhandled.
        if (i == 1) {
            onAdClicked();
            parcel2.writeNoException();
            return true;
        }
        return false;
    }
}
