/*
 * Question banner handler on ActMain. It animates lytBannerQuestion and plays button feedback,
 * then starts ActSoru for a result with REQUEST_QUESTION. The reply reaches ActMain's
 * onActivityResult under that code.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

public class QuestionClick implements View.OnClickListener {
    public final ActMain p;
    public QuestionClick(ActMain tempP) {
        this.p = tempP;
    }

    @Override
    public void onClick(View v) {
        p.helperAction.animateView(p.lytBannerQuestion,200);
        p.feedbackHelper.onButtonClick(p.context);
        p.startActivityForResult(new Intent(p.context, ActSoru.class), p.REQUEST_QUESTION);
    }
}
