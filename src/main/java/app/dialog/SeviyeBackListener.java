/*
 * Handles the on-screen back button of ActSeviye: it plays the button feedback and then takes the
 * same path as the system back key through onBackPressed.
 */
package app.dialog;

import android.view.View;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSeviye;

public class SeviyeBackListener implements View.OnClickListener {
    private final ActSeviye seviyeActivity;

    public SeviyeBackListener(ActSeviye seviye) {
        this.seviyeActivity = seviye;
    }

    @Override
    public void onClick(View v) {
        seviyeActivity.feedbackHelper.onButtonClick(seviyeActivity.context);
        seviyeActivity.onBackPressed();
    }
}
