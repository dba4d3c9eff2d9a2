/*
 * Client-side wrapper for a remote IBinder. createRequestParcel starts a request stamped with the
 * interface descriptor, and the caller writes the arguments. transact then sends the request and
 * rethrows any exception the remote side wrote into the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public final Parcel createRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(descriptor);
        return request;
    }

    public final void transact(int what, Parcel data)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(what, data, reply, 0 /* flags */);
            reply.readException();
        } finally {
            // Both parcels are recycled even on failure, so the caller must not touch data after
            // transact.
            data.recycle();
            reply.recycle();
        }
    }
}
