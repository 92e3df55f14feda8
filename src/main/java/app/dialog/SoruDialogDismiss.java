/*
 * Button handler that only dismisses the dialog with animation. onClick does not use the stored
 * ActSoru.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

public class SoruDialogDismiss implements SweetAlertDialog.OnSweetClickListener {
    public final ActSoru p;
    public SoruDialogDismiss(ActSoru tempP) {
        this.p = tempP;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
