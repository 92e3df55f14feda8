/*
 * Volley string request whose form parameters are read from the ActSoru's current fields. The HTTP
 * method and both callbacks are passed in by the caller.
 */
package app.dialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SoruRequest extends StringRequest {
    public final ActSoru p;

    public SoruRequest(ActSoru tempP, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.p = tempP;
    }

    /**
     * Volley calls this when it builds the body, so the values are read at send time. A
     * questionStart updated after construction is still picked up.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uygRef",p.getString(R.string.ayrUygRef));
        params.put("uyeRef", p.uyeRef);
        params.put("pid", p.pid);
        params.put("vid", p.vid);
        // The numbers are turned into text by appending them to an empty string. For example,
        // questionStart 20 becomes "20".
        params.put("bas", ""+p.questionStart);
        params.put("lmt", ""+p.questionLimit);

        return params;
    }
}
