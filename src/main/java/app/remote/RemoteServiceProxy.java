/*
 * Base class for Binder client proxies: obtainRequestParcel starts a request tagged with the
 * descriptor, the caller writes its arguments, and transact sends it and returns the reply, which
 * the caller then owns and must recycle.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    // Sends the request and returns the reply; the request parcel is always recycled.
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, so the catch recycles
            // the reply before propagating it.
            reply.readException();
        } catch (Exception e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        // The interface token must come first so the receiving side can check the descriptor.
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
