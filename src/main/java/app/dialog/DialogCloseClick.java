/*
 * Close-icon handler for a dialog. It animates the icon with a duration argument of 300, plays
 * ActMain's button feedback, then closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class DialogCloseClick implements View.OnClickListener {
    public final ActMain p;
    public final ImageView ivClose;
    public final Dialog dialog ;

    public DialogCloseClick(ActMain tempP, ImageView tmpIvClose, Dialog dialog) {
        this.p = tempP;
        this.ivClose = tmpIvClose;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        p.helperAction.animateView(ivClose,300);
        p.feedbackHelper.onButtonClick(p.context);
        // The isShowing check means a repeated tap, or a tap after the dialog is gone, does not
        // call dismiss again.
        if(dialog.isShowing()) dialog.dismiss();
    }

}
