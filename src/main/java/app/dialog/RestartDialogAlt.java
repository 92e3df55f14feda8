package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Finishes the splash screen and starts its intent again, giving a fresh launch.
 */
public class RestartDialogAlt implements SweetAlertDialog.OnSweetClickListener {
    public final ReferralResponseHandler x;

    public RestartDialogAlt(ReferralResponseHandler tempX) {
        this.x = tempX;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        x.splash.finish();
        x.splash.startActivity(x.splash.getIntent());
    }
}
