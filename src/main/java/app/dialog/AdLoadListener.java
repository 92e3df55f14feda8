package app.dialog;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class AdLoadListener extends b.b.b.a.a.b_2 {
    public final ActMain p;

    public AdLoadListener(ActMain tempP) {
        super();
        this.p = tempP;
    }

    @Override
    public void a() {
        // A new instance is created and passed to rewardAdHandler on every call.
        p.rewardAdHandler.a(new b.b.b.a.a.d.a_2().a());
    }
}
