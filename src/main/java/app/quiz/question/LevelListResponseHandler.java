/*
 * Handles the level-list reply. It parses the JSON body, stores each level the local store lacks
 * and saves the total question count. It then hands control back to QuestionFragment.refreshData,
 * which now finds levels and moves on to questions. A status other than 1 shows the server's own
 * message in a warning dialog. Each non-success path closes the loading dialog.
 */
package app.quiz.question;

import android.view.View;
import android.widget.Toast;

import com.lorrirex.oyun.dradelix_anlami.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class LevelListResponseHandler implements Response.Listener {
    public final QuestionFragment fragment;
    public final View view;

    public LevelListResponseHandler(QuestionFragment questionFragment, View view) {
        this.fragment = questionFragment;
        this.view = view;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        try {
            JSONObject reply = new JSONObject(response);
            try {
                // Only a status of exactly 1 counts as success, and any other integer falls to the
                // message branch. A missing or non-integer status throws into the inner catch.
                if (reply.getInt("stt") == 1) {
                    int questionTotal = reply.getInt("sayi");
                    JSONArray levels = reply.getJSONArray("data");
                    // Fields are read entry by entry. A missing field throws and stops the loop,
                    // and levels inserted before it stay stored.
                    for (int index = 0; index < levels.length(); index++) {
                        int levelId = levels.getJSONObject(index).getInt("sevID");
                        int questionCount = levels.getJSONObject(index).getInt("sevSay");
                        String name = levels.getJSONObject(index).getString("sevAdi");
                        String description = levels.getJSONObject(index).getString("sevAck");
                        // Known level ids are skipped, so a repeated reply adds no duplicates and
                        // keeps the stored values. New levels get the server's count and text,
                        // with zeros in the other numeric slots.
                        if (!this.fragment.questionStore.hasLevel(levelId)) {
                            this.fragment.questionStore.insertLevel(levelId, 0, questionCount, 0, name, description);
                        }
                    }
                    // The total is saved before the empty check, so it is stored even when data is
                    // empty.
                    this.fragment.prefsStore.saveInt(this.fragment.context, this.fragment.getString(R.string.shSoruSayiToplam), questionTotal);
                    // refreshData reads the levels back from the store. An empty "data" stores none,
                    // and refreshData would ask again without end, so the loading dialog closes with
                    // a toast instead.
                    if (levels.length() == 0) {
                        this.fragment.dialogHelper.dismissDialog();
                        this.fragment.uiHelper.showToast(this.fragment.context, this.fragment.getString(R.string.msjSunucuSoruYok), Toast.LENGTH_SHORT);
                        return;
                    }
                    QuestionFragment.refreshData(this.fragment, this.view);
                    return;
                }
                // On a non-success status "msj" must exist. Without it the inner catch shows the
                // generic toast instead of this dialog.
                String message = reply.getString("msj");
                this.fragment.dialogHelper.dismissDialog();
                this.fragment.dialogHelper.createDialog(this.fragment.context, this.fragment.getString(R.string.msjUyari), message, this.fragment.getString(R.string.swtUyari)).setConfirmButton(this.fragment.getString(R.string.btnTamam), new DismissClickListener(this)).show();
            } catch (JSONException e) {
                // A missing key in the reply closes the loading dialog with a toast.
                e.printStackTrace();
                this.fragment.dialogHelper.dismissDialog();
                this.fragment.uiHelper.showToast(this.fragment.context, this.fragment.getString(R.string.msjBiseylerTers), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            // So does a body that is not valid JSON.
            e.printStackTrace();
            this.fragment.dialogHelper.dismissDialog();
            this.fragment.uiHelper.showToast(this.fragment.context, this.fragment.getString(R.string.msjBiseylerTers), Toast.LENGTH_SHORT);
        }
    }
}
