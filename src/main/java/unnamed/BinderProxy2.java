/*
 * newRequestParcel starts each request with the interface descriptor token. transact sends the
 * request and recycles it whatever happens, then returns the reply once readException has rethrown
 * any exception the remote side wrote.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程 binder 代理的基类
 */

public class BinderProxy2 implements IInterface {

    public final IBinder remote;
    public final String descriptor;

    public BinderProxy2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * The caller owns and must recycle the returned reply; the data parcel passed in is unusable
     * afterwards.
     */
    public final Parcel transact(int code, Parcel _data) throws RemoteException {
        Parcel _reply = Parcel.obtain();
        try {
            remote.transact(code, _data, _reply, 0);
            _reply.readException();

        } catch (RuntimeException e) {
            _reply.recycle();
            throw e;
        } finally {
            _data.recycle();
        }
        return _reply;
    }

    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

}
