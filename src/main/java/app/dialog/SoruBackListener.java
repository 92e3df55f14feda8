/*
 * Handles the on-screen back button of ActSoru by playing the button feedback and then calling
 * onBackPressed, the same path as the system back key.
 */
package app.dialog;

import android.view.View;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

public class SoruBackListener implements View.OnClickListener {
    private final ActSoru soruActivity;

    public SoruBackListener(ActSoru soru) {
        this.soruActivity = soru;
    }

    @Override
    public void onClick(View v) {
        soruActivity.feedbackHelper.onButtonClick(soruActivity.context);
        soruActivity.onBackPressed();
    }
}
