/*
 * Share entry of the menu dialog. It animates its button, plays feedback and closes the menu. It
 * then opens the system chooser with a plain-text ACTION_SEND intent.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class ShareAppClick implements View.OnClickListener {
    public final ActMain p;
    public final Dialog dialog ;
    public final TextView btnPaylas;

    public ShareAppClick(ActMain tempP, TextView tmpBtnPaylas, Dialog dialog) {
        this.p = tempP;
        this.btnPaylas = tmpBtnPaylas;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        p.helperAction.animateView(btnPaylas,300);
        p.feedbackHelper.onButtonClick(p.context);
        if(dialog.isShowing()) dialog.dismiss();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is txtPaylasMesaj, a blank line, then the appStore string. Subject and
        // title come from their own resources.
        shareIntent.putExtra(Intent.EXTRA_TEXT, p.getString(R.string.txtPaylasMesaj) + "\n\n" + p.getString(R.string.appStore));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, p.getString(R.string.txtPaylasKonu));
        shareIntent.putExtra(Intent.EXTRA_TITLE, p.getString(R.string.txtPaylasBaslik));
        // createChooser makes the app picker appear every time. Its title is a fixed literal, not
        // a string resource.
        p.context.startActivity(Intent.createChooser(shareIntent,"Paylaşım için uygulama Seçiniz !!"));
    }

}
