/*
 * Confirm handler for the dialog shown when a question reply stored nothing new. It does not close
 * that dialog. It reuses it as a warning with a new title, text and button label. Clearing the
 * confirm listener means a second press no longer runs this method.
 */
package app.quiz.question;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;

public class NoQuestionsDialogListener implements SweetAlertDialog.OnSweetClickListener {

    public final QuestionListResponseHandler questionListHandler;

    public NoQuestionsDialogListener(QuestionListResponseHandler questionListHandler) {
        this.questionListHandler = questionListHandler;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog
                .setTitleText(this.questionListHandler.fragment.getString(R.string.msjBilgi))
                .setContentText(this.questionListHandler.fragment.getString(R.string.msjSunucuSoruYok))
                .setConfirmText(this.questionListHandler.fragment.getString(R.string.btnKapat))
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }
}
