package app.quiz.question;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm or cancel handler that closes the dialog and asks the host to open "cikisYap".
 */
public class LogoutClickListener implements SweetAlertDialog.OnSweetClickListener {

    public final QuestionFragment fragment;

    public LogoutClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        // Any exception thrown by the host while opening the page is only printed by sendEvent.
        QuestionFragment.sendEvent(this.fragment, "cikisYap", null);
    }
}
