/*
 * Closes the SweetAlertDialog whose button was pressed, using its dismiss animation; the
 * constructor stores nothing.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DialogDismissListener implements SweetAlertDialog.OnSweetClickListener {

    public DialogDismissListener(ReferansResponseListener referansResponseListener) {
    }

    @Override
    public void onClick(final SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
    }

}
