/*
 * Handles a failed referral check request: it shows a short no-connection toast and dismisses the
 * progress dialog that ReferansCheckListener showed before queuing the request.
 */
package app.dialog;

import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActReferans;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReferansErrorListener implements Response.ErrorListener {

    private final ActReferans referansActivity;
    private final SweetAlertDialog dialog;

    public ReferansErrorListener(ActReferans referansActivity, SweetAlertDialog dialog) {
        this.referansActivity = referansActivity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        referansActivity.helperAction.showToast(referansActivity.context, referansActivity.getString(R.string.msjSunucuBaglantiYok), Toast.LENGTH_SHORT);
        // Without this dismiss the progress dialog would stay on screen after the failure.
        dialog.dismiss();
    }

}
