/*
 * POST request for the level list, built by QuestionFragment.refreshData. Volley calls getParams
 * while it encodes the request body. The fixed app reference, member reference, product id and
 * vendor id are therefore read from the fragment at send time, not at construction.
 */
package app.quiz.question;

import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class LevelListRequest extends StringRequest {
    public final QuestionFragment fragment;

    public LevelListRequest(QuestionFragment questionFragment, int method, String url, Response.Listener responseCallback, Response.ErrorListener errorListener) {
        super(method, url, responseCallback, errorListener);
        this.fragment = questionFragment;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The same four keys are sent by QuestionListRequest.
        params.put("uygRef", this.fragment.getString(R.string.ayrUygRef));
        params.put("uyeRef", this.fragment.memberReference);
        params.put("pid", this.fragment.productId);
        params.put("vid", this.fragment.vendorId);
        return params;
    }
}
