/*
 * Coin banner handler on ActMain. It animates lytBannerCoin and plays button feedback, then calls
 * the static ActMain.showCoinDialog with the same ActMain.
 */
package app.dialog;

import android.view.View;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class MainClick implements View.OnClickListener {
    public final ActMain p;
    public MainClick(ActMain tempP) {
        this.p = tempP;
    }

    @Override
    public void onClick(View v) {
        p.helperAction.animateView(p.lytBannerCoin,200);
        p.feedbackHelper.onButtonClick(p.context);
        ActMain.showCoinDialog(p);
    }
}
