package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services' ad request: a plain request with default properties.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
