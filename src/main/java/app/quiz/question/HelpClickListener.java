/*
 * Tap handler built with the play page and its button: it animates the button, plays the click
 * sound, then reads the first question in the page's list, so that list must not be empty when the
 * button is tapped.
 */
package app.quiz.question;

import android.view.View;
import android.widget.Button;

import com.lorrirex.oyun.dradelix_anlami.R;

import app.data.Question;

/**
 * Help button: shows the answer's length and the question's bonus, and turns the bonus on: a
 * question with a bonus then scores the bonus as extraPoints on top, and bonusEnabled is set.
 */
public class HelpClickListener implements View.OnClickListener {
    public final QuestionFragment2 fragment;
    public final Button button;

    public HelpClickListener(QuestionFragment2 fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        fragment.animator.animateView(button, 300);
        fragment.sounds.playClickSound(fragment.context);
        Question question = fragment.questions.get(0);
        // A bonus of 0 gives bonusEnabled false and extraPoints 0; a bonus of 5 gives true and 5.
        fragment.bonusEnabled = question.bonus > 0;
        fragment.extraPoints = question.bonus;
        // swtBilgi matches none of DialogHelper's types, so this is a plain dialog.
        fragment.dialogs.createDialog(fragment.context, fragment.getString(R.string.txtYardim), fragment.getString(R.string.msjYardim, question.letterCount, question.bonus), fragment.getString(R.string.swtBilgi)).show();
    }
}
