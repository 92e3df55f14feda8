package app.quiz.question;

import b.a.b.t;
import b.a.b.p.a_2;

import com.lorrirex.oyun.dradelix_anlami.R;

/**
 * On a failed question request, shows a toast and closes the loading dialog, with no retry.
 */
public class QuestionListErrorListener implements a_2 {

    public final QuestionFragment fragment;

    public QuestionListErrorListener(QuestionFragment questionFragment) {
        this.fragment = questionFragment;
    }

    @Override
    public void a(t volleyError) {
        this.fragment.uiHelper.showToast(this.fragment.context, this.fragment.s(R.string.msjSunucuBaglantiYok), 0);
        this.fragment.dialogHelper.dismissDialog();
    }

}
