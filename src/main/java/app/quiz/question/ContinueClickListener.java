/*
 * Handles the continue button of the correct-answer dialog. After the click animation and sound,
 * it closes the dialog and adds the awarded points to the total kept in prefs. It then marks the
 * question with status 1 in the repository and asks the host activity for the next question.
 */
package app.quiz.question;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.lorrirex.oyun.dradelix_anlami.R;

public class ContinueClickListener implements View.OnClickListener {
    public final QuestionFragment2 fragment;
    public final Button button;
    public final Dialog dialog;
    public final int points;

    public ContinueClickListener(QuestionFragment2 fragment, Button button, Dialog dialog, int points) {
        this.fragment = fragment;
        this.button = button;
        this.dialog = dialog;
        this.points = points;
    }

    @Override
    public void onClick(View view) {
        fragment.animator.animateView(button, 300);
        fragment.sounds.playClickSound(fragment.context);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        //puanı güncelle
        int current = fragment.prefs.getInt(fragment.context, fragment.getString(R.string.shAltinSayi));
        // Zero points leave the stored total unchanged. calculateScore returns zero for a question
        // whose status is not 0.
        if (points > 0) {
            fragment.prefs.saveInt(fragment.context, fragment.getString(R.string.shAltinSayi), (current + points));
        }
        //soruyu güncelle
        fragment.database.updateQuestionStatus(fragment.questionId, 1);
        fragment.sendEvent("siradakiSoru", null);
    }
}
