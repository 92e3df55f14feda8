package app.dialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

/**
 * All callbacks are left empty, so this listener adds no behaviour.
 */
public class AdListener extends b.b.b.a.a.b_2 {
    public final ActMain p;

    public AdListener(ActMain tempP) {
        super();
        this.p = tempP;
    }

    @Override
    public void a() {
        // nothing to do
    }

    @Override
    public void b(int errorCode) {
        // nothing to do
    }

    @Override
    public void e() {
        // nothing to do
    }
}
