/*
 * Closes the SweetAlertDialog whose button was pressed, using its dismiss animation, and keeps the
 * ActSoru it was built with.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

public class SoruDismissListener implements SweetAlertDialog.OnSweetClickListener {

    private final ActSoru soruActivity;

    public SoruDismissListener(ActSoru soru) {
        this.soruActivity = soru;
    }

    @Override
    public void onClick(final SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
    }

}
