/*
 * SweetAlertDialog confirm handler that only closes the dialog with its animation. The
 * SoruResponseListener passed to the constructor is not stored.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ErrorDialogDismiss implements SweetAlertDialog.OnSweetClickListener {
    public ErrorDialogDismiss(SoruResponseListener responseListener) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
