// Stand-in for the ad SDK's class of the same name (the ad service is not rebuilt here):
// a load always succeeds, and a shown ad closes at once, reporting both to its listener.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The context is ignored. Unlike the real SDK, which calls back later, loadAd calls onAdLoaded and
 * show calls onAdClosed synchronously, before they return. A listener must be set first.
 */
public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
