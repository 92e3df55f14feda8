/*
 * Each time an ad is closed, this listener asks the ActMain's rewardAdHandler to load a new ad
 * with a default AdRequest.
 */
package app.dialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class AdLoadListener extends AdListener {
    public final ActMain p;

    public AdLoadListener(ActMain tempP) {
        super();
        this.p = tempP;
    }

    @Override
    public void onAdClosed() {
        p.rewardAdHandler.loadAd(new AdRequest.Builder().build());
    }
}
