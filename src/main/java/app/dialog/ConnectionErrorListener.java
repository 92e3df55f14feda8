package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

/**
 * Network error path for the question request: shows a connection message and dismisses the
 * passed-in dialog; the error itself is not inspected.
 */
public class ConnectionErrorListener implements b.a.b.p.a_2 {
    public final ActSoru p;
    public final SweetAlertDialog dialog;

    public ConnectionErrorListener(ActSoru tempP, SweetAlertDialog tempDialog){
        this.p = tempP;
        this.dialog = tempDialog;
    }

    @Override
    public void a(b.a.b.t error) {
        p.helperAction.showMessage(p.context, p.getString(R.string.msjSunucuBaglantiYok), 0);
        dialog.dismiss();
    }

}
