package app.quiz.question;

import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.HashMap;
import java.util.Map;

import b.a.b.p.a_2;
import b.a.b.p.b_2;
import b.a.b.v.h;

/**
 * Question list request. It carries the references plus the paging values "bas" and "lmt".
 */
public class QuestionListRequest extends h {

    public final QuestionFragment fragment;

    public QuestionListRequest(QuestionFragment questionFragment, int method, String url, b_2 responseCallback, a_2 errorListener) {
        super(method, url, responseCallback, errorListener);
        this.fragment = questionFragment;
    }

    @Override
    public Map<String, String> k() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uygRef", this.fragment.s(R.string.ayrUygRef));
        hashMap.put("uyeRef", this.fragment.memberReference);
        hashMap.put("pid", this.fragment.productId);
        hashMap.put("vid", this.fragment.vendorId);
        // Both values are sent as decimal strings. For example, solvedCount 87 and limit 100 give
        // "87" and "100".
        hashMap.put("bas", "" + this.fragment.solvedCount);
        hashMap.put("lmt", "" + this.fragment.questionLimit);
        return hashMap;
    }
}
