/*
 * POST request for one batch of questions, created by fetchQuestionList. Volley calls getParams
 * while it builds the body, so the request carries the fragment's identifiers, the "bas" offset
 * and the "lmt" batch size as they are at send time.
 */
package app.quiz.question;

import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class QuestionListRequest extends StringRequest {

    public final QuestionFragment fragment;

    public QuestionListRequest(QuestionFragment questionFragment, int method, String url, Response.Listener responseCallback, Response.ErrorListener errorListener) {
        super(method, url, responseCallback, errorListener);
        this.fragment = questionFragment;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // These are the same four identifying keys that the level-list request sends.
        params.put("uygRef", this.fragment.getString(R.string.ayrUygRef));
        params.put("uyeRef", this.fragment.memberReference);
        params.put("pid", this.fragment.productId);
        params.put("vid", this.fragment.vendorId);
        // Both values are sent as decimal strings. For example, questionStart 87 and limit 100 give
        // "87" and "100".
        params.put("bas", "" + this.fragment.questionStart);
        params.put("lmt", "" + this.fragment.questionLimit);
        return params;
    }
}
