/*
 * Binder base that registers itself under the given descriptor and returns itself from asBinder.
 * onTransact first lets b handle a call, then falls back to a, which returns false here.
 */
package com.google.android.gms.internal.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class b extends Binder implements IInterface {
    private static d a_4 = null;

    protected b(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    protected boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    public IBinder asBinder() {
        return this;
    }

    protected boolean b(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is Binder.LAST_CALL_TRANSACTION; higher codes, such as interface queries, go to
        // Binder's own handling. Lower codes have their interface token checked, which throws
        // SecurityException on a mismatch, and then return false so that onTransact tries a.
        if(code > 16777215) {
            return super.onTransact(code, data, reply, flags);
        }

        data.enforceInterface(this.getInterfaceDescriptor());
        return false;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return this.b(code, data, reply, flags) || this.a(code, data, reply, flags);
    }
}
