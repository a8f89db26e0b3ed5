/*
 * Turns an IBinder into an e: null gives null, a local object found under the advertising ID
 * service descriptor that is an e is returned directly, and anything else is wrapped in a new g.
 */
package com.google.android.gms.internal.a;

import android.os.IBinder;
import android.os.IInterface;

public abstract class f extends b implements e {
    public static e a(IBinder binder) {
        if(binder == null) {
            return null;
        }

        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if((localInterface instanceof e)) {
            return ((e)localInterface);
        }

        return new g(binder);
    }
}
