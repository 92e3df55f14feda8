/*
 * exit finishes the one screen this helper was built with.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import android.app.Activity;
import android.os.Process;

/**
 * Leaves a screen, or the whole app by ending its process.
 */
public class ExitHelper {

    public final Activity activity;

    public ExitHelper(Activity activity) {
        this.activity = activity;
    }

    public void exit() {
        activity.finish();
    }

    public static void exitApp() {
        // Ends the process at once, so no lifecycle callbacks run.
        Process.killProcess(Process.myPid());
    }
}
