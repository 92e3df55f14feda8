/*
 * createDialog builds a new alert on each call and leaves the shared field alone, while
 * createProgressDialog stores its dialog in that field, so reply handlers can close it through
 * this helper.
 */
package app.util;

import android.content.Context;

import com.android.volley.Request;
import com.lorrirex.oyun.dradelix_anlami.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Builds the game's alerts. The progress dialog is kept as the helper's own open dialog, so
 * dismissDialog can close it from any reply handler.
 */
public class DialogHelper {

    public SweetAlertDialog dialog;

    public SweetAlertDialog createProgressDialog(Context context, String text) {
        // Replaces any earlier progress dialog in the field, which dismissDialog then can no
        // longer reach.
        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(text);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The type is one of the swt* strings: swtHata, swtUyari, swtOnay, swtAltin; anything else
     * gives a plain message.
     */
    public SweetAlertDialog createDialog(Context context, String title, String message, String type) {
        int alertType = SweetAlertDialog.NORMAL_TYPE;
        // type must not be null; it is compared with the resolved strings, so callers pass values
        // taken from the same string resources.
        if (type.equals(context.getString(R.string.swtHata))) {
            alertType = SweetAlertDialog.ERROR_TYPE;
        } else if (type.equals(context.getString(R.string.swtUyari))) {
            alertType = SweetAlertDialog.WARNING_TYPE;
        } else if (type.equals(context.getString(R.string.swtOnay))) {
            alertType = SweetAlertDialog.SUCCESS_TYPE;
        } else if (type.equals(context.getString(R.string.swtAltin))) {
            alertType = SweetAlertDialog.CUSTOM_IMAGE_TYPE;
        }
        SweetAlertDialog alert = new SweetAlertDialog(context, alertType)
                .setTitleText(title)
                .setContentText(message);
        // Only the swtAltin type gets the coin picture.
        if (alertType == SweetAlertDialog.CUSTOM_IMAGE_TYPE) {
            alert.setCustomImage(R.drawable.ic_coin);
        }
        return alert;
    }

    public void dismissDialog() {
        // Does nothing before any progress dialog has been made, or once it has closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancelRequest(Request request) {
        // A null request, as before the first one is made, is ignored.
        if (request != null) {
            request.cancel();
        }
    }
}
