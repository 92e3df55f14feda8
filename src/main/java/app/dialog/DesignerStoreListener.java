/*
 * Handles a click that animates the text, plays button feedback, closes the hosting dialog and
 * opens the designerStore string resource through ACTION_VIEW. Apart from the resource it reads,
 * it takes the same steps as the app store listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class DesignerStoreListener implements View.OnClickListener {
    private final ActMain mainActivity;
    private final TextView textView;
    private final Dialog dialog;

    public DesignerStoreListener(ActMain mainActivity, TextView textView, Dialog dialog) {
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

        // Changing the link target only needs the designerStore resource edited.
        Intent iTasarimci = new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.getString(R.string.designerStore)));
        mainActivity.startActivity(iTasarimci);
    }
}
