// Stand-in for the ad SDK's interface of the same name (the ad service is not rebuilt here);
// its callbacks do nothing unless a listener overrides them.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    default void onRewardedVideoAdLoaded() {
    }

    default void onRewardedVideoCompleted() {
    }

    default void onRewardedVideoAdClosed() {
    }
}
