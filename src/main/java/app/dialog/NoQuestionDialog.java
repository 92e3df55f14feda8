package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;

/**
 * Turns the current dialog into a warning in place instead of opening a new one.
 */
public class NoQuestionDialog implements SweetAlertDialog.OnSweetClickListener {
    public final SoruResponseListener x;
    public NoQuestionDialog(SoruResponseListener tempX) {
        this.x = tempX;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // With the confirm listener cleared, a second press does not run this handler again.
        sweetAlertDialog.setTitleText(x.p.getString(R.string.msjBilgi))
                .setContentText(x.p.getString(R.string.msjSunucuSoruYok))
                .setConfirmText(x.p.getString(R.string.btnKapat))
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }
}
