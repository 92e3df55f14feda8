/*
 * Confirm handler for the server-message warning in QuestionListResponseHandler. It only closes
 * the dialog with its dismiss animation.
 */
package app.quiz.question;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class SimpleDismissListener implements SweetAlertDialog.OnSweetClickListener {

    public SimpleDismissListener(QuestionListResponseHandler questionListResponseHandler) {}

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
