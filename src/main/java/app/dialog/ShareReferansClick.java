/*
 * On ActReferans, animates tvCode and plays feedback. It then opens a share chooser with a
 * plain-text message that carries the user's referral code.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActReferans;

public class ShareReferansClick implements View.OnClickListener {
    public final ActReferans p;

    public ShareReferansClick(ActReferans tmpP) {
        this.p = tmpP;
    }

    @Override
    public void onClick(View v) {
        p.helperAction.animateView(p.tvCode,300);
        p.feedbackHelper.onButtonClick(p.context);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The text is built in order: txtReferansPaylasMesaj, a blank line, appStore, a blank
        // line, then a fixed label followed by p.referralCode. The code therefore always comes
        // last.
        shareIntent.putExtra(Intent.EXTRA_TEXT, p.getString(R.string.txtReferansPaylasMesaj) + "\n\n" + p.getString(R.string.appStore) + "\n\nReferans Kodu : " + p.referralCode);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, p.getString(R.string.txtReferansPaylasKonu));
        shareIntent.putExtra(Intent.EXTRA_TITLE, p.getString(R.string.txtReferansPaylasBaslik));
        p.context.startActivity(Intent.createChooser(shareIntent,"Paylaşım için uygulama Seçiniz !!"));
    }

}
