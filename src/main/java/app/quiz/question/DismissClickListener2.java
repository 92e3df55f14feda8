/*
 * Closes the correct-answer dialog from its close icon, after the click animation and sound. It
 * awards no points, leaves the question's status alone and does not move on, so the filled cells
 * stay on screen.
 */
package app.quiz.question;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

public class DismissClickListener2 implements View.OnClickListener {
    public final QuestionFragment2 fragment;
    public final ImageView imageView;
    public final Dialog dialog;

    public DismissClickListener2(QuestionFragment2 fragment, ImageView imageView, Dialog dialog){
        this.fragment = fragment;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.animator.animateView(imageView, 300);
        fragment.sounds.playClickSound(fragment.context);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
