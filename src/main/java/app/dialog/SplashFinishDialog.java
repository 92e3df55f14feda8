/*
 * Confirm handler, same in behavior as SplashCloseDialog. It animates the dialog away, then
 * finishes ActSplash and starts no other activity.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSplash;

public class SplashFinishDialog implements SweetAlertDialog.OnSweetClickListener {
    public final ActSplash p;
    public SplashFinishDialog(ActSplash tempP) {
        this.p = tempP;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        p.finish();
    }
}
