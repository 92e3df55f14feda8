package app.dialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActReferans;

import java.util.HashMap;
import java.util.Map;

import b.a.b.p.a_2;
import b.a.b.p.b_2;
import b.a.b.v.h;

/**
 * Request whose k() returns the app ref, the member ref and the typed code.
 */
public class ReferansRequest extends h {

    private final ActReferans referansActivity;
    private final String referenceCode;

    public ReferansRequest(ActReferans referansActivity, int method, String url, b_2 responseListener, a_2 errorListener, String referenceCode) {
        super(method, url, responseListener, errorListener);
        this.referansActivity = referansActivity;
        this.referenceCode = referenceCode;
    }

    @Override
    public Map<String, String> k() {
        Map<String, String> params = new HashMap<>();

        params.put("uygRef", referansActivity.getString(R.string.ayrUygRef));
        // referralName is read each time k() runs, not when the request is built.
        params.put("uyeRef", referansActivity.referralName);
        params.put("refKod", referenceCode);

        return params;
    }
}
