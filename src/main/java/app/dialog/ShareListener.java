/*
 * Handles a share click. After the usual animation, feedback and dialog dismiss, it credits coins,
 * refreshes the screen and opens a system chooser with a share text that ends with the appStore
 * link.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class ShareListener implements View.OnClickListener {
    private final ActMain mainActivity;
    private final LinearLayoutCompat layout;
    private final Dialog dialog;

    public ShareListener(ActMain mainActivity, LinearLayoutCompat layout, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mainActivity.helperAction.animateView(layout, 300);
        mainActivity.feedbackHelper.onButtonClick(mainActivity.context);

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        int share = 2;

        //altin ekle
        mainActivity.preferences.saveInt(mainActivity.context, mainActivity.getString(R.string.shAltinSayi), mainActivity.coinCount + share);

        //altin bilgisi
        mainActivity.refreshUi();

        //paylasim
        Intent paylasimIntent = new Intent(Intent.ACTION_SEND);

        paylasimIntent.setType("text/plain");
        paylasimIntent.putExtra(Intent.EXTRA_TEXT, mainActivity.getString(R.string.txtPaylasMesaj) + "\n\n" + mainActivity.getString(R.string.appStore));
        paylasimIntent.putExtra(Intent.EXTRA_SUBJECT, mainActivity.getString(R.string.txtPaylasKonu));
        paylasimIntent.putExtra(Intent.EXTRA_TITLE, mainActivity.getString(R.string.txtPaylasBaslik));

        mainActivity.context.startActivity(Intent.createChooser(paylasimIntent, "Paylaşım için uygulama Seçiniz !!"));
    }
}
