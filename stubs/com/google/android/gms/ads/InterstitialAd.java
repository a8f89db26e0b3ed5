package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Play services' InterstitialAd, with no ad service
 * and no network: a load makes the ad ready, a show uses it up.
 */
public class InterstitialAd {

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// The ad is ready at once here, unlike Google's InterstitialAd, which loads asynchronously
		// over the network.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
