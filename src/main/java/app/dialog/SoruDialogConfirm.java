/*
 * Confirm handler that closes the dialog with its animation, then runs the static
 * ActSoru.handleConfirm for the ActSoru it was built with.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

public class SoruDialogConfirm implements SweetAlertDialog.OnSweetClickListener {
    public final ActSoru p;
    public SoruDialogConfirm(ActSoru tempP) {
        this.p = tempP;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        ActSoru.handleConfirm(p);
    }
}
