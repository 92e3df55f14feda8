package app.dialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActReferans;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request whose getParams() returns the app ref, the member ref and the typed code.
 */
public class ReferansRequest extends StringRequest {

    private final ActReferans referansActivity;
    private final String referenceCode;

    public ReferansRequest(ActReferans referansActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String referenceCode) {
        super(method, url, responseListener, errorListener);
        this.referansActivity = referansActivity;
        this.referenceCode = referenceCode;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("uygRef", referansActivity.getString(R.string.ayrUygRef));
        // memberReference is read each time getParams() runs, not when the request is built.
        params.put("uyeRef", referansActivity.memberReference);
        params.put("refKod", referenceCode);

        return params;
    }
}
