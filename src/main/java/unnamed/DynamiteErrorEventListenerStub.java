/*
 * Binder stub that handles only transaction code 1. For that code it reports a FlagsAccessError to
 * the shared error reporter and writes a no-exception reply. Any other code returns false.
 */
package unnamed;

import android.os.Parcel;

public final class DynamiteErrorEventListenerStub extends BinderStub {
    public DynamiteErrorEventListenerStub() {
        super("com.google.android.gms.ads.internal.report.IDynamiteErrorEventListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        AdsRuntime.INSTANCE.errorReporter.reportError(new FlagsAccessError(), "FlagsAccessedBeforeInitialized");
        parcel2.writeNoException();
        return true;
    }
}
