// Stand-in for the ad service's full-screen ad (an ad service is not rebuilt here): no ad is ever
// loading or loaded, so every caller goes straight on to what follows the ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Always false here, whereas the SDK's InterstitialAd returns true once loadAd has fetched an
     * ad.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
