/*
 * Receives Binder calls for the sign-in callbacks interface. Transactions 3, 4, 6, 7 and 9 have
 * their arguments read and dropped. Only code 8 acts, posting a DeliverTask with the received
 * AuthRecord to the implementation's handler. Every handled code replies with no exception.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215 are outside the Binder user-call range and go to Binder's own
        // handling first. If Binder declines them, no case matches and false is returned.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // User calls must start with this interface descriptor, and enforceInterface throws
            // SecurityException otherwise.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // This object must itself be a SignInCallbacks, and for code 8 a SignInCallbacksImpl, or
        // the casts throw ClassCastException.
        SignInCallbacks signInCallbacks = (SignInCallbacks) this;
        switch (i) {
            case 3:
                ConnectionResult connectionResult = (ConnectionResult) ParcelUtil.readParcelable(parcel, ConnectionResult.CREATOR);
                AccountResponse accountResponse = (AccountResponse) ParcelUtil.readParcelable(parcel, AccountResponse.CREATOR);
                break;
            case 4:
                Status status = (Status) ParcelUtil.readParcelable(parcel, Status.CREATOR);
                break;
            case 6:
                Status status2 = (Status) ParcelUtil.readParcelable(parcel, Status.CREATOR);
                break;
            case 7:
                Status status3 = (Status) ParcelUtil.readParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelUtil.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                AuthRecord authRecord = (AuthRecord) ParcelUtil.readParcelable(parcel, AuthRecord.CREATOR);
                SignInCallbacksImpl signInCallbacksImpl = (SignInCallbacksImpl) signInCallbacks;
                // Posting moves delivery onto the handler's thread instead of the Binder thread
                // that received the call.
                signInCallbacksImpl.handler.post(new DeliverTask(signInCallbacksImpl, authRecord, 0));
                break;
            case 9:
                CheckResponse checkResponse = (CheckResponse) ParcelUtil.readParcelable(parcel, CheckResponse.CREATOR);
                break;
            default:
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
