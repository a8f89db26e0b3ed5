package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Play services' InterstitialAd (obfuscated name h), with no ad service
 * and no network: a load makes the ad ready, a show uses it up.
 */
public class h {

	private boolean loaded;

	public h(Context context) {
	}

	/** setAdUnitId */
	public void a(String adUnitId) {
	}

	/** loadAd */
	public void a(AdRequest request) {
		loaded = true;
	}

	/** isLoaded */
	public boolean a() {
		return loaded;
	}

	/** show */
	public void b() {
		loaded = false;
	}
}
