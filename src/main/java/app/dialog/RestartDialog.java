/*
 * Confirm handler that closes the dialog with animation, then restarts the handler's splash
 * activity by finishing it and starting it again with its own launch intent.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class RestartDialog implements SweetAlertDialog.OnSweetClickListener {
    public final ReferralResponseHandler responseHandler;

    public RestartDialog(ReferralResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        responseHandler.splash.finish();
        // getIntent still returns the launch intent after finish(), so the new instance gets the
        // same extras.
        responseHandler.splash.startActivity(responseHandler.splash.getIntent());
    }
}
