// Stand-in for the ad SDK's banner view (the ad service is not rebuilt here): a plain empty view
// whose load always succeeds.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * loadAd ignores its request and calls onAdLoaded at once on the caller's thread, where the real
 * banner loads asynchronously. Unlike the real view, a listener must be set before loading.
 */
public class AdView extends View {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        listener.onAdLoaded();
    }
}
