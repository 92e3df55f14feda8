package app.quiz.question;

import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Level list request. It carries the app, member and device references held by the fragment.
 */
public class LevelListRequest extends StringRequest {
    public final QuestionFragment fragment;

    public LevelListRequest(QuestionFragment questionFragment, int i, String str, Response.Listener responseCallback, Response.ErrorListener errorListener) {
        super(i, str, responseCallback, errorListener);
        this.fragment = questionFragment;
    }

    @Override
    public Map<String, String> getParams() {
        // The map is rebuilt on each call from the fragment's fields at that moment. Values read
        // in initialize therefore apply even if they change after construction.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uygRef", this.fragment.getString(R.string.ayrUygRef));
        // memberReference, productId and vendorId are "" until initialize has read them from
        // prefs.
        hashMap.put("uyeRef", this.fragment.memberReference);
        hashMap.put("pid", this.fragment.productId);
        hashMap.put("vid", this.fragment.vendorId);
        return hashMap;
    }
}
