/*
 * Confirm handler for the server-unreachable dialog in refreshData. It closes the dialog, then
 * asks the host to open "cikisYap" through sendEvent, which only prints host exceptions.
 */
package app.quiz.question;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class LogoutConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    public final QuestionFragment fragment;

    public LogoutConfirmListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        QuestionFragment.sendEvent(this.fragment, "cikisYap", null);
    }
}
