/*
 * Confirm handler on ActSplash that dismisses the dialog with its animation, then finishes the
 * splash activity without starting anything else.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSplash;

public class SplashCloseDialog implements SweetAlertDialog.OnSweetClickListener {
    public final ActSplash p;
    public SplashCloseDialog(ActSplash tempP) {
        this.p = tempP;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        p.finish();
    }
}
