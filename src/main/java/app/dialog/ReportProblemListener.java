/*
 * Handles a click that animates the text, plays button feedback, closes the hosting dialog and
 * starts an email compose intent addressed to the designerMail resource.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class ReportProblemListener implements View.OnClickListener {
    private final ActMain mainActivity;
    private final TextView textView;
    private final Dialog dialog;

    public ReportProblemListener(ActMain mainActivity, TextView textView, Dialog dialog) {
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

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type asks for an app that handles email messages.
        emailIntent.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of addresses, here just one.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mainActivity.getString(R.string.designerMail)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mainActivity.getString(R.string.txtSorunBildirKonu));
        // The body is the report text, then a blank line, then the app_name resource.
        emailIntent.putExtra(Intent.EXTRA_TEXT, mainActivity.getString(R.string.txtSorunBildirMesaj) + "\n\n" + mainActivity.getString(R.string.app_name));
        mainActivity.startActivity(emailIntent);
    }
}
