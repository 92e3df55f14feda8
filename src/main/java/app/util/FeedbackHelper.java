/*
 * Holds no state; each call reads the setting again, so a change takes effect at the next
 * vibration.
 */
package app.util;

import android.content.Context;
import android.os.Vibrator;

import com.lorrirex.oyun.dradelix_anlami.R;

/**
 * Gives touch feedback by vibration, only while the vibration setting is on: short for a tap,
 * longer for a reward and longest for a failure.
 */
public class FeedbackHelper {

    public void onButtonClick(Context context) {
        vibrate(context, 30);
    }

    public void onReward(Context context) {
        vibrate(context, 150);
    }

    public void onFailure(Context context) {
        vibrate(context, 300);
    }

    public void vibrate(Context context, long milliseconds) {
        // An unset shTitresim reads false, so there is no vibration until the setting has been
        // saved as on.
        if (new PrefsHelper().getBoolean(context, context.getString(R.string.shTitresim))) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
        }
    }
}
