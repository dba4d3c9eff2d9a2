package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

  public BinderStub(String interfaceName) {
    // The stub implements the interface itself, rather than returning another object.
    attachInterface(this, interfaceName);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  /**
   * Handles a transaction that the base binder did not handle; subclasses override this.
   */
  public boolean dispatchTransaction(
      int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    throw null;
  }

  @Override
  public boolean onTransact(int what, Parcel data, Parcel reply,
      int flags) throws RemoteException {
    boolean handled = false;
    if (what > 0xFFFFFF /* codes above the user range are reserved for the system */) {
      handled = super.onTransact(what, data, reply, flags) || handled;
    } else {
      data.enforceInterface(getInterfaceDescriptor());
    }
    return handled || dispatchTransaction(what, data, reply, flags);
  }
}
