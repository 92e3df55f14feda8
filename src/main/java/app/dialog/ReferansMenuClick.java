/*
 * Menu entry handler that animates lytRoot, plays button feedback and closes the menu dialog. It
 * then starts ActReferans for a result under REQUEST_REFERRAL.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActReferans;

public class ReferansMenuClick implements View.OnClickListener {
    public final ActMain p;
    public final LinearLayoutCompat lytRoot;
    public final Dialog dialog ;

    public ReferansMenuClick(ActMain tempP, LinearLayoutCompat tmpLytRoot, Dialog dialog) {
        this.p = tempP;
        this.lytRoot = tmpLytRoot;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        p.helperAction.animateView(lytRoot,300);
        p.feedbackHelper.onButtonClick(p.context);
        // The menu is closed before the new activity starts, so it is not still open when the user
        // comes back to ActMain.
        if(dialog.isShowing()) dialog.dismiss();
        p.startActivityForResult(new Intent(p.context, ActReferans.class), p.REQUEST_REFERRAL);
    }
}
