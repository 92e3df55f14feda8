/*
 * Confirm handler for the dialog shown when no new questions were stored. Instead of closing, it
 * rewrites the same SweetAlertDialog into a warning with the msjBilgi, msjSunucuSoruYok and
 * btnKapat strings.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;

public class NoQuestionDialog implements SweetAlertDialog.OnSweetClickListener {
    public final SoruResponseListener responseListener;
    public NoQuestionDialog(SoruResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Setting the confirm listener to null means the next tap does not run this handler again.
        sweetAlertDialog.setTitleText(responseListener.p.getString(R.string.msjBilgi))
                .setContentText(responseListener.p.getString(R.string.msjSunucuSoruYok))
                .setConfirmText(responseListener.p.getString(R.string.btnKapat))
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }
}
