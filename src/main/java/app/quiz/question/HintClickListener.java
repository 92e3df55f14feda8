/*
 * Tap handler for the play page's hint button; it uses the page's helpers for the press animation
 * and the click sound.
 */
package app.quiz.question;

import android.view.View;
import android.widget.Button;

import com.lorrirex.oyun.dradelix_anlami.R;

/**
 * Hint button: shows the question's hint and marks it used in hintUsed, which calculateScore
 * reads.
 */
public class HintClickListener implements View.OnClickListener {
    public final QuestionFragment2 fragment;
    public final Button button;

    public HintClickListener(QuestionFragment2 fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        fragment.animator.animateView(button, 300);
        fragment.sounds.playClickSound(fragment.context);
        // Set before the dialog shows, so closing the dialog at once still counts the hint as
        // used.
        fragment.hintUsed = true;
        // Always the first question in the page's list; swtBilgi gives a plain dialog.
        fragment.dialogs.createDialog(fragment.context, fragment.getString(R.string.txtIpucu), fragment.questions.get(0).hint, fragment.getString(R.string.swtBilgi)).show();
    }
}
