/*
 * Dialog button handler that only closes the dialog with its dismiss animation.
 * LevelListResponseHandler uses it on server warnings.
 */
package app.quiz.question;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {
    public DismissClickListener(LevelListResponseHandler levelListResponseHandler) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
