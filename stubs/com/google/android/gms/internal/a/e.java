package com.google.android.gms.internal.a;

import android.os.IInterface;

/**
 * Stand-in for Google Play services' advertising id service interface (obfuscated name e), as f.a(IBinder) returns it.
 */
public interface e extends IInterface {
}
