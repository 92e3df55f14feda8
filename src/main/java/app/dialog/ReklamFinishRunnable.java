/*
 * Returns the ad outcome to the caller: it puts result under sonuc_reklam in a new intent, sets
 * RESULT_OK and finishes ActReklam.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActReklam;

public class ReklamFinishRunnable implements Runnable {

    private final ActReklam reklamActivity;

    public ReklamFinishRunnable(final ActReklam reklam) {
        this.reklamActivity = reklam;
    }

    @Override
    public void run() {
        //reklam
        Intent returnIntent = new Intent();
        returnIntent.putExtra("sonuc_reklam", reklamActivity.result);
        // Set before finish so the result goes back with it.
        reklamActivity.setResult(Activity.RESULT_OK, returnIntent);

        //geri cik
        reklamActivity.finish();
    }

}
