/*
 * Binder that also implements IInterface, but both asBinder and onTransact throw
 * NoSuchMethodError, so any call to them fails.
 */
package com.google.android.gms.internal.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class b extends Binder implements IInterface {
    private static d a = null;

    public IBinder asBinder() {
        throw new NoSuchMethodError();
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        throw new NoSuchMethodError();
    }
}
