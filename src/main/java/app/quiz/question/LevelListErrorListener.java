package app.quiz.question;

import b.a.b.t;
import b.a.b.p.a_2;

import com.lorrirex.oyun.dradelix_anlami.R;

/**
 * On a failed level request, shows a toast and closes the loading dialog. Nothing retries
 * automatically.
 */
public class LevelListErrorListener implements a_2 {
    public final QuestionFragment fragment;

    public LevelListErrorListener(QuestionFragment questionFragment) {
        this.fragment = questionFragment;
    }

    @Override
    public void a(t volleyError) {
        QuestionFragment questionFragment = this.fragment;
        questionFragment.uiHelper.showToast(questionFragment.context, questionFragment.s(R.string.msjSunucuBaglantiYok), 0);
        this.fragment.dialogHelper.dismissDialog();
    }
}
