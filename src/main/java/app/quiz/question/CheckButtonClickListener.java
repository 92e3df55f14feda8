/*
 * Click handler for the check button. It animates the button with the value 300 and plays the
 * click sound. It then reruns QuestionFragment.refreshData with the root view stored at
 * construction, not the clicked view.
 */
package app.quiz.question;

import android.view.View;
import android.widget.Button;

public class CheckButtonClickListener implements View.OnClickListener {

    public final QuestionFragment fragment;

    public final Button button;
    public final View view;

    public CheckButtonClickListener(QuestionFragment fragment, Button btn, View view) {
        this.fragment = fragment;
        this.button = btn;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.fragment.uiHelper.animateView(this.button, 300);
        fragment.soundManager.playClickSound(fragment.context);
        QuestionFragment.refreshData(fragment, this.view);
    }

}
