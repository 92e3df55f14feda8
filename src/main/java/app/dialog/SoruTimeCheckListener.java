/*
 * Gates opening the next question on a saved next-check time. It reads shSoruKontrolZaman as a
 * millisecond string. When the check is allowed, it plays click feedback and calls
 * ActSoru.openNextQuestion; otherwise it plays failure feedback and shows an info dialog.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

public class SoruTimeCheckListener implements View.OnClickListener {

    private final ActSoru soruActivity;
    private final Button button;

    public SoruTimeCheckListener(ActSoru soru, Button button) {
        this.soruActivity = soru;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Runs before the check, with 5000, so it applies whether the click is allowed or refused.
        soruActivity.helperAction.disableFor(button, 5000);
        boolean isQuestionTimeExpired = false;

        // The next check is allowed when no time is saved or the saved time has passed
        try {
            long now = System.currentTimeMillis();
            String savedTime = soruActivity.preferences.getString(soruActivity.context, soruActivity.getString(R.string.shSoruKontrolZaman));
            if (!TextUtils.isEmpty(savedTime)) {
                long nextCheckTime = Long.parseLong(savedTime);
                // Example: a saved 1000 with now at 2000 passes, but a saved time equal to now
                // does not, since the test is strict.
                if (nextCheckTime <= 0L || nextCheckTime < now) {
                    isQuestionTimeExpired = true;
                }
            } else {
                isQuestionTimeExpired = true;
            }
        } catch (Exception e) {
            // A saved string that is not a number ends up here, which leaves the flag false, so
            // the click is refused.
            e.printStackTrace();
        }

        if (isQuestionTimeExpired) {
            soruActivity.feedbackHelper.onButtonClick(soruActivity.context);
            ActSoru.openNextQuestion(soruActivity);
        } else {
            soruActivity.feedbackHelper.onFailure(soruActivity.context);
            soruActivity.dialogHelper.createDialog(soruActivity.context, soruActivity.getString(R.string.msjUzgunum), soruActivity.getString(R.string.msjSoruKontrolZamani), soruActivity.getString(R.string.swtBilgi)).show();
        }
    }
}
