/*
 * Volley error callback for the question-list request from fetchQuestionList. Any error shows a
 * short toast and closes the loading dialog. questionStart and the store stay unchanged, so the
 * next request asks for the same batch.
 */
package app.quiz.question;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.lorrirex.oyun.dradelix_anlami.R;

public class QuestionListErrorListener implements Response.ErrorListener {

    public final QuestionFragment fragment;

    public QuestionListErrorListener(QuestionFragment questionFragment) {
        this.fragment = questionFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.fragment.uiHelper.showToast(this.fragment.context, this.fragment.getString(R.string.msjSunucuBaglantiYok), Toast.LENGTH_SHORT);
        this.fragment.dialogHelper.dismissDialog();
    }

}
