/*
 * onCreate loads the ad and registers this screen as its listener; the callbacks then show the ad
 * once loaded, mark a full view, and close the screen shortly after the ad closes.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lorrirex.oyun.dradelix_anlami.R;

import app.dialog.ReklamFinishRunnable;
import app.util.FeedbackHelper;

/**
 * Rewarded ad screen: shows the ad once it loads; result is 1 when it was watched to the end and
 * goes back to the main screen under sonuc_reklam.
 */
public class ActReklam extends AppCompatActivity implements RewardedVideoAdListener {
    public FeedbackHelper feedbackHelper = new FeedbackHelper();
    public RewardedVideoAd rewardedVideoAd;
    /**
     * Stays 0 when the ad is closed early; only onRewardedVideoCompleted sets it to 1.
     */
    public int result = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_reklam);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // The ad unit comes from the ayrReklamOdul string.
        rewardedVideoAd.loadAd(getString(R.string.ayrReklamOdul), new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        rewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoCompleted() {
        result = 1;
        // The reward vibration happens only when the vibration setting is on.
        feedbackHelper.onReward(this);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The Handler binds to the main thread's looper; the finish runs 100 ms after the close.
        new Handler().postDelayed(new ReklamFinishRunnable(this), 100);
    }
}
