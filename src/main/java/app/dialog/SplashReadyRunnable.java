/*
 * Runnable that sets ActSplash's hazir flag to true when run. It changes nothing else.
 */
package app.dialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSplash;

public class SplashReadyRunnable implements Runnable {
    public final ActSplash p;

    public SplashReadyRunnable(ActSplash tempP){
        this.p = tempP;
    }

    @Override
    public void run() {
        p.hazir = true;
    }
}
