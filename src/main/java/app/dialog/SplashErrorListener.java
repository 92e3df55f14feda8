/*
 * Handles a failed splash request: it shows a short no-connection toast through appUtils and
 * dismisses the progress dialog passed in, without retrying.
 */
package app.dialog;

import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSplash;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener implements Response.ErrorListener {

    private final ActSplash splash;
    private final SweetAlertDialog dialog;

    public SplashErrorListener(ActSplash splash, SweetAlertDialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        splash.appUtils.showToast(splash.context, splash.getString(R.string.msjSunucuBaglantiYok), Toast.LENGTH_SHORT);
        // Dismissing here keeps the progress dialog from staying up after the failure.
        dialog.dismiss();
    }

}
