/*
 * Level banner handler on ActMain. It animates lytBannerLevel and plays button feedback, then
 * opens ActSeviye for a result under REQUEST_LEVEL, so the reply comes back tagged with that code.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSeviye;

public class LevelClick implements View.OnClickListener {
    public final ActMain p;
    public LevelClick(ActMain tempP) {
        this.p = tempP;
    }

    @Override
    public void onClick(View v) {
        p.helperAction.animateView(p.lytBannerLevel,200);
        p.feedbackHelper.onButtonClick(p.context);
        p.startActivityForResult(new Intent(p.context, ActSeviye.class), p.REQUEST_LEVEL);
    }
}
