package com.dorvivio.android.font.delight.oppo;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdHelper to display Ads
 */
public class AdHelper {

    /** singleton class instance */
    private static AdHelper instance;

    /** Ad object used to display Ads */
    private static InterstitialAd adView;

    /**
     * Get class instance (singleton class)
     *
     * @return AdHelper instance
     */
    public static AdHelper getInstance() {
        /** Check if class already initialized, else create class object */
        if (instance == null) {
            instance = new AdHelper();
        }

        return instance;
    }

    /**
     * Each call replaces the shared ad object and starts a new load, so a caller of getAdView gets
     * the latest object, which may not have finished loading.
     */
    public static void initAds(Context context) {
        /** Create ad object and set properties for displaying Ads */
        adView = new InterstitialAd(context);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        /**Request Ad with default properties */
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns null until initAds has run at least once.
     */
    public static InterstitialAd getAdView() {
        return adView;
    }

}
