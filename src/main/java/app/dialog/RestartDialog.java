package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Relaunches the splash screen by finishing it and starting its own intent again.
 */
public class RestartDialog implements SweetAlertDialog.OnSweetClickListener {
    public final ReferralResponseHandler x;

    public RestartDialog(ReferralResponseHandler tempX) {
        this.x = tempX;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        x.splash.finish();
        x.splash.startActivity(x.splash.getIntent());
    }
}
