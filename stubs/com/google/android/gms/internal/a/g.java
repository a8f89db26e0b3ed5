package com.google.android.gms.internal.a;

import android.os.IBinder;

/**
 * Stand-in for Google Play services' proxy of the advertising id service (obfuscated name g): wraps the remote binder.
 */
public class g implements e {

	private final IBinder binder;

	g(IBinder binder) {
		this.binder = binder;
	}

	public IBinder asBinder() {
		return binder;
	}
}
