/*
 * Volley error callback bound to an ActSoru. On any request error it shows a short toast with the
 * msjSunucuBaglantiYok string, then closes the SweetAlertDialog passed in at construction.
 */
package app.dialog;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

public class ConnectionErrorListener implements Response.ErrorListener {
    public final ActSoru p;
    public final SweetAlertDialog dialog;

    public ConnectionErrorListener(ActSoru tempP, SweetAlertDialog tempDialog){
        this.p = tempP;
        this.dialog = tempDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        p.helperAction.showToast(p.context, p.getString(R.string.msjSunucuBaglantiYok), Toast.LENGTH_SHORT);
        // Closing the dialog here keeps it from staying on screen after the request fails.
        dialog.dismiss();
    }

}
