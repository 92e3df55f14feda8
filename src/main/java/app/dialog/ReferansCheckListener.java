/*
 * Validates a typed referral code and posts it to the server. It stops early with a warning dialog
 * when the code is empty or the server cannot be reached. Otherwise it shows a progress dialog,
 * cancels the activity's earlier request, and queues a new ReferansRequest whose response and
 * error listeners both get that progress dialog to dismiss. The request is kept in
 * activity.request so the next click can cancel it.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActReferans;

import app.util.RequestQueueManager;

public class ReferansCheckListener implements View.OnClickListener {
    private final ActReferans activity;
    private final Button button;

    public ReferansCheckListener(ActReferans referansActivity, Button button) {
        this.activity = referansActivity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // disableFor runs before any check, so it applies even when the click returns early below.
        activity.helperAction.disableFor(button, 300);
        activity.feedbackHelper.onButtonClick(activity.context);
        String referralCode = activity.referralCodeInput.getText().toString();

        if (TextUtils.isEmpty(referralCode)) {
            activity.dialogHelper.createDialog(activity.context, activity.getString(R.string.msjUyari), activity.getString(R.string.msjReferansKoduBos), activity.getString(R.string.swtHata)).show();
            return;
        }

        // Both the network and the base URL are checked; either one failing shows the same
        // no-connection dialog.
        if (!activity.helperAction.isNetworkAvailable(activity.context) || !activity.helperAction.isUrlAvailable(activity.getString(R.string.ayrUygUrl))) {
            activity.dialogHelper.createDialog(activity.context, activity.getString(R.string.msjUyari), activity.getString(R.string.msjSunucuBaglantiYok), activity.getString(R.string.swtHata)).show();
            return;
        }

        SweetAlertDialog diaProgressCheck = activity.dialogHelper.createProgressDialog(activity.context, activity.getString(R.string.msjBilgiKontrolEdiliyor));
        diaProgressCheck.show();

        // The earlier request stored in activity.request goes to cancelRequest before that field
        // is replaced below.
        activity.dialogHelper.cancelRequest(activity.request);

        //Referans Kodu Onaylama istegi
        String url = activity.getString(R.string.ayrUygUrl) + activity.getString(R.string.mtdUyeReferansKontrol);
        activity.request = new ReferansRequest(activity, Request.Method.POST, url, new ReferansResponseListener(activity, diaProgressCheck), new ReferansErrorListener(activity, diaProgressCheck), referralCode);
        RequestQueueManager.getInstance(activity.context).addToRequestQueue(activity.request);
    }
}
