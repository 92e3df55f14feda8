/*
 * Confirm handler that closes the dialog, finishes ActSplash and starts it again with its original
 * intent. The effect is a restart of the splash screen.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSplash;

public class SplashRestartDialog implements SweetAlertDialog.OnSweetClickListener {
    public final ActSplash p;
    public SplashRestartDialog(ActSplash tempP) {
        this.p = tempP;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        p.finish();
        p.startActivity(p.getIntent());
    }
}
