package app.quiz.question;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm handler that closes the dialog, then asks the host to open "gitSoruGetir" through
 * QuestionFragment.sendEvent.
 */
public class FetchQuestionClickListener implements SweetAlertDialog.OnSweetClickListener {

    public final QuestionFragment fragment;

    public FetchQuestionClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Dismiss comes first so the dialog is not left on screen over the page that opens next.
        sweetAlertDialog.dismissWithAnimation();
        QuestionFragment.sendEvent(this.fragment, "gitSoruGetir", null);
    }
}
