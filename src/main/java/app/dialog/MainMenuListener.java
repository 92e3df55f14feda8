/*
 * Handles a click that animates the text, plays button feedback, closes the hosting dialog and
 * then calls ActMain.showCoinDialog with the same activity.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class MainMenuListener implements View.OnClickListener {
    private final ActMain mainActivity;
    private final TextView textView;
    private final Dialog dialog;

    public MainMenuListener(ActMain mainActivity, TextView textView, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mainActivity.helperAction.animateView(textView, 300);
        mainActivity.feedbackHelper.onButtonClick(mainActivity.context);

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // Called after the dismiss, so the hosting dialog is already closed when showCoinDialog
        // runs.
        ActMain.showCoinDialog(mainActivity);
    }
}
