/*
 * Handles a click that animates the text, plays button feedback, closes the hosting dialog and
 * starts ActSoru so that ActMain later receives its result.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

public class QuestionOpenListener implements View.OnClickListener {
    private final ActMain mainActivity;
    private final TextView textView;
    private final Dialog dialog;

    public QuestionOpenListener(ActMain mainActivity, TextView textView, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mainActivity.helperAction.animateView(textView, 300);
        mainActivity.feedbackHelper.onButtonClick(mainActivity.context);

        if (dialog.isShowing()) {
            // The dialog is closed before the new screen starts, and only if it is still showing.
            dialog.dismiss();
        }

        // REQUEST_QUESTION lets ActMain tell this result apart from the ActSeviye and ActReklam
        // results.
        mainActivity.startActivityForResult(new Intent(mainActivity.context, ActSoru.class), mainActivity.REQUEST_QUESTION);
    }
}
