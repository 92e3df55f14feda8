/*
 * Click handler on ActReferans that plays button feedback at once. It then posts
 * ReferansFinishRunnable to run 100 ms later on the current thread's looper.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActReferans;

public class ReferansDelayedClick implements View.OnClickListener {
    public final ActReferans p;

    public ReferansDelayedClick(ActReferans tmpP) {
        this.p = tmpP;
    }

    @Override
    public void onClick(View v) {
        p.feedbackHelper.onButtonClick(p.context);
        new Handler().postDelayed(new ReferansFinishRunnable(p), 100);
    }

}
