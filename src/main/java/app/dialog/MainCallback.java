/*
 * Holds the ActMain it is built with, as a listener for rewarded video ad events.
 */
package app.dialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MainCallback implements RewardedVideoAdListener {

    private final ActMain mainActivity;

    public MainCallback(ActMain mainActivity) {
        this.mainActivity = mainActivity;
    }

}
