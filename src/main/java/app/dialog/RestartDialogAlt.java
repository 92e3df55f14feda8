/*
 * Confirm handler, same in behavior as RestartDialog. It closes the dialog, finishes the handler's
 * splash activity and starts that activity again from its original intent.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class RestartDialogAlt implements SweetAlertDialog.OnSweetClickListener {
    public final ReferralResponseHandler responseHandler;

    public RestartDialogAlt(ReferralResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        responseHandler.splash.finish();
        responseHandler.splash.startActivity(responseHandler.splash.getIntent());
    }
}
