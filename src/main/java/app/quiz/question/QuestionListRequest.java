package app.quiz.question;

import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Question list request. It carries the references plus the paging values "bas" and "lmt".
 */
public class QuestionListRequest extends StringRequest {

    public final QuestionFragment fragment;

    public QuestionListRequest(QuestionFragment questionFragment, int method, String url, Response.Listener responseCallback, Response.ErrorListener errorListener) {
        super(method, url, responseCallback, errorListener);
        this.fragment = questionFragment;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uygRef", this.fragment.getString(R.string.ayrUygRef));
        hashMap.put("uyeRef", this.fragment.memberReference);
        hashMap.put("pid", this.fragment.productId);
        hashMap.put("vid", this.fragment.vendorId);
        // Both values are sent as decimal strings. For example, questionStart 87 and limit 100 give
        // "87" and "100".
        hashMap.put("bas", "" + this.fragment.questionStart);
        hashMap.put("lmt", "" + this.fragment.questionLimit);
        return hashMap;
    }
}
