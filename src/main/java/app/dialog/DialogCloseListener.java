/*
 * Handles a click on a close icon: it animates the icon, plays button feedback and dismisses the
 * dialog it was given, and opens nothing afterwards.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class DialogCloseListener implements View.OnClickListener {
    private final ActMain mainActivity;
    private final ImageView imageView;
    private final Dialog dialog;

    public DialogCloseListener(ActMain mainActivity, ImageView imageView, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mainActivity.helperAction.animateView(imageView, 300);
        mainActivity.feedbackHelper.onButtonClick(mainActivity.context);

        // Dismiss runs only while the dialog is showing, so repeated taps do nothing more.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
