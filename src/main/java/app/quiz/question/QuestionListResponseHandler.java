/*
 * Handles the question-list reply. On status 1 it stores each returned question the store lacks,
 * up to questionLimit. If any were stored, it advances questionStart and re-enters
 * QuestionFragment.refreshData. If none were stored, it shows the msjTebrikler dialog. Other
 * statuses show the server's message in a warning dialog, and JSON errors close the loading dialog
 * with a toast.
 */
package app.quiz.question;

import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class QuestionListResponseHandler implements Response.Listener {
    public final QuestionFragment fragment;
    public final View view;

    public QuestionListResponseHandler(QuestionFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResponse(Object obj) {

        String response = (String) obj;

        try {

            final JSONObject data = new JSONObject(response);

            try {

                // Only exactly 1 counts as success. A missing or non-integer status throws into
                // the inner catch.
                final int sttResult = data.getInt("stt");
                if (sttResult == 1) {

                    final JSONArray questions = data.getJSONArray("data");

                    int index = 0;
                    // Counts inserted questions, not entries read. The count drives both the cap
                    // and the offset advance.
                    int questionCount = 0;

                    while (index < questions.length()) {
                        // After questionLimit inserts, the rest of the array is walked but not
                        // read. For example, limit 50 with 80 new entries stores 50. Entries
                        // already stored don't count, so more than 50 may be read.
                        if (questionCount < this.fragment.questionLimit) {
                            int questionId      = questions.getJSONObject(index).getInt("sorID");
                            int levelId         = questions.getJSONObject(index).getInt("sevID");
                            int wordLength      = questions.getJSONObject(index).getInt("sorUzn");
                            int bonusOfQuestion = questions.getJSONObject(index).getInt("sorBns");
                            int gold            = questions.getJSONObject(index).getInt("sorAlt");
                            String questionText = questions.getJSONObject(index).getString("sorSoru");
                            String answer       = questions.getJSONObject(index).getString("sorCvp");
                            String options      = questions.getJSONObject(index).getString("sorScn");
                            String hint         = questions.getJSONObject(index).getString("sorIpc");

                            // Known ids are skipped and not counted. A reply made only of known
                            // ids leaves questionCount at 0.
                            if (this.fragment.questionStore.hasQuestion(questionId) == false) {

                                // An insert result of 0 or less counts as not stored.
                                if (this.fragment.questionStore.insertQuestion(
                                        questionId,
                                        levelId,
                                        wordLength,
                                        0,
                                        bonusOfQuestion,
                                        gold,
                                        questionText,
                                        answer,
                                        options,
                                        hint
                                ) > 0) {

                                    questionCount++;
                                }
                            }
                        }
                        index++;
                    }

                    if (questionCount > 0) {
                        // The offset advances by the number inserted, not the number received. For
                        // example, questionStart 40 plus 50 new rows gives 90, which is saved for
                        // the next request.
                        this.fragment.questionStart += questionCount;
                        this.fragment.prefsStore.saveInt(
                                this.fragment.context,
                                this.fragment.getString(R.string.shSoruLimitBasla),
                                this.fragment.questionStart
                        );

                        // Closed before refreshData. refreshData and fetchQuestionList open no new
                        // loading dialog, so any follow-up request runs without one.
                        this.fragment.dialogHelper.dismissDialog();

                        // Sıradaki soruyu göster
                        QuestionFragment.refreshData(this.fragment, this.view);
                        return;
                    }

                    // Reached when the status is 1 but nothing new was inserted, including an
                    // empty data array. questionStart stays as it was.
                    this.fragment.dialogHelper.dismissDialog();
                    SweetAlertDialog sweetAlertDialog = this.fragment.dialogHelper.createDialog(
                            this.fragment.context,
                            this.fragment.getString(R.string.msjTebrikler),
                            this.fragment.getString(R.string.msjSoruKalmadi),
                            this.fragment.getString(R.string.swtOnay)
                    );
                    // This listener turns the same dialog into a warning instead of closing it.
                    sweetAlertDialog.setConfirmButton(this.fragment.getString(R.string.btnTamam), new NoQuestionsDialogListener(this));
                    sweetAlertDialog.show();

                } else {
                    // "msj" must be present. Otherwise the inner catch replaces this dialog with
                    // the generic toast.
                    String errMessage = data.getString("msj");
                    this.fragment.dialogHelper.dismissDialog();

                    SweetAlertDialog sweetAlertDialog = this.fragment.dialogHelper.createDialog(
                            this.fragment.context,
                            this.fragment.getString(R.string.msjUyari),
                            errMessage,
                            this.fragment.getString(R.string.swtUyari)
                    );
                    sweetAlertDialog.setConfirmButton(this.fragment.getString(R.string.btnTamam), new SimpleDismissListener(this));
                    sweetAlertDialog.show();
                }

            } catch (JSONException ex) {
                // A missing field in any entry aborts the rest of the loop. Entries stored before
                // it remain, and the offset is not advanced; the loading dialog closes with a toast.
                ex.printStackTrace();
                this.fragment.dialogHelper.dismissDialog();
                this.fragment.uiHelper.showToast(this.fragment.context, this.fragment.getString(R.string.msjBiseylerTers), Toast.LENGTH_SHORT);
            }

        } catch (JSONException ex) {
            // Reached when the body is not valid JSON. It shows the same toast as a missing field.
            ex.printStackTrace();
            this.fragment.dialogHelper.dismissDialog();
            this.fragment.uiHelper.showToast(this.fragment.context, this.fragment.getString(R.string.msjBiseylerTers), Toast.LENGTH_SHORT);
        }
    }
}
