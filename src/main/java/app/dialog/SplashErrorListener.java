package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSplash;

import b.a.b.t;
import b.a.b.p.a_2;

/**
 * Shows the no-connection toast, then closes the dialog it was built with.
 */
public class SplashErrorListener implements a_2 {

    private final ActSplash splash;
    private final SweetAlertDialog dialog;

    public SplashErrorListener(ActSplash splash, SweetAlertDialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }

    @Override
    public void a(t error) {
        splash.appUtils.showToast(splash.context, splash.getString(R.string.msjSunucuBaglantiYok), 0);
        dialog.dismiss();
    }

}
