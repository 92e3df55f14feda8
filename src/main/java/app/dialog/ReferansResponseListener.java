/*
 * Parses the server's JSON reply to a referral check. An stt of 1 adds 25 gold to the saved count,
 * sets referralStatus to 1 for ReferansFinishRunnable and shows a congratulation dialog; any other
 * stt shows the server's msj text with an OK button. The progress dialog passed in is dismissed at
 * the end on every path that reaches it, including parse failures.
 */
package app.dialog;

import android.app.Dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActReferans;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ReferansResponseListener implements Response.Listener {

    private final ActReferans referansActivity;
    private final SweetAlertDialog dialog;

    public ReferansResponseListener(ActReferans referansActivity, SweetAlertDialog dialog) {
        this.referansActivity = referansActivity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object o) {
        String output = (String) o;
        try {
            JSONObject resultValue = new JSONObject(output);

            try {
                int stt = resultValue.getInt("stt");
                // This local shadows the field inside the inner try; the field, the progress
                // dialog, is the one dismissed at the end.
                Dialog dialog;

                if (stt == 1) {//referans kodu gecerli
                    int curGold = referansActivity.preferences.getInt(referansActivity.context, referansActivity.getString(R.string.shAltinSayi));
                    // Example: a saved count of 10 becomes 35.
                    referansActivity.preferences.saveInt(referansActivity.context, referansActivity.getString(R.string.shAltinSayi), curGold + 25);

                    referansActivity.referralStatus = 1;

                    referansActivity.feedbackHelper.onReward(referansActivity.context);

                    referansActivity.dialogHelper.dismissDialog();
                    dialog = referansActivity.dialogHelper.createDialog(referansActivity.context, referansActivity.getString(R.string.msjTebrikler), "25 Altın Kazandınız !", referansActivity.getString(R.string.swtAltin));
                } else {
                    String msgNotFound = resultValue.getString("msj");

                    referansActivity.dialogHelper.dismissDialog();
                    dialog = referansActivity.dialogHelper.createDialog(referansActivity.context, referansActivity.getString(R.string.msjUyari), msgNotFound, referansActivity.getString(R.string.swtUyari)).setConfirmButton(referansActivity.getString(R.string.btnTamam), new DialogDismissListener(this));
                }

                dialog.show();

            } catch (JSONException e) {
                // A missing stt or msj key lands here, so no result dialog is shown, but the
                // progress dialog is still dismissed below.
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }
}
