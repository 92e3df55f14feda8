/*
 * Ad listener tied to an ActMain that overrides the closed, failed-to-load and loaded callbacks
 * with empty bodies, so these ad events cause no action.
 */
package app.dialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class AdListener extends com.google.android.gms.ads.AdListener {
    public final ActMain p;

    public AdListener(ActMain tempP) {
        super();
        this.p = tempP;
    }

    @Override
    public void onAdClosed() {
        // nothing to do
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // nothing to do
    }

    @Override
    public void onAdLoaded() {
        // nothing to do
    }
}
