package app.dialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

import b.b.b.a.a.u.c_2;

/**
 * Keeps the main activity reference and declares no methods of its own.
 */
public class MainCallback implements c_2 {

    private final ActMain mainActivity;

    public MainCallback(ActMain mainActivity) {
        this.mainActivity = mainActivity;
    }

}
