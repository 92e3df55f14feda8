/*
 * Returns the referral outcome to the calling screen: it puts referralStatus into the result
 * intent under sonuc_referans, sets RESULT_OK and leaves through exitHelper.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActReferans;

public class ReferansFinishRunnable implements Runnable {

    private final ActReferans activity;

    public ReferansFinishRunnable(final ActReferans referansActivity) {
        this.activity = referansActivity;
    }

    @Override
    public void run() {
        //referans
        Intent returnIntent = new Intent();
        returnIntent.putExtra("sonuc_referans", activity.referralStatus);
        // Set before exit so the result is attached when the screen closes.
        activity.setResult(Activity.RESULT_OK, returnIntent);

        //geri cik
        activity.exitHelper.exit();
    }

}
