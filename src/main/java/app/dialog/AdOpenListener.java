/*
 * Handles a click that closes the hosting dialog and opens the ActReklam screen for a result. It
 * animates the clicked layout and plays the button feedback first, so the user sees a response
 * before the dialog goes away.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActReklam;

public class AdOpenListener implements View.OnClickListener {
    private final ActMain mainActivity;
    private final LinearLayoutCompat layout;
    private final Dialog dialog;

    public AdOpenListener(ActMain mainActivity, LinearLayoutCompat layout, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mainActivity.helperAction.animateView(layout, 300);
        mainActivity.feedbackHelper.onButtonClick(mainActivity.context);

        // The isShowing guard means a click on an already closed dialog skips dismiss and still
        // launches the screen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // REQUEST_AD lets ActMain tell this result apart from the ActSeviye and ActSoru
        // results.
        mainActivity.startActivityForResult(new Intent(mainActivity.context, ActReklam.class), mainActivity.REQUEST_AD);
    }
}
