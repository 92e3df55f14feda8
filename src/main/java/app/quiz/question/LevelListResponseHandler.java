package app.quiz.question;

import android.view.View;

import com.lorrirex.oyun.dradelix_anlami.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Handles the level list reply. New levels are stored, the total question count is saved, and the
 * fragment flow runs again.
 */
public class LevelListResponseHandler implements Response.Listener {
    public final QuestionFragment fragment;
    public final View view;

    public LevelListResponseHandler(QuestionFragment questionFragment, View view) {
        this.fragment = questionFragment;
        this.view = view;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        try {
            JSONObject jSONObject = new JSONObject(str);
            try {
                // Any "stt" other than 1 is treated as a refusal, and the server's "msj" text is
                // shown as a warning.
                if (jSONObject.getInt("stt") == 1) {
                    int i = jSONObject.getInt("sayi");
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        int i3 = jSONArray.getJSONObject(i2).getInt("sevID");
                        int i4 = jSONArray.getJSONObject(i2).getInt("sevSay");
                        String string = jSONArray.getJSONObject(i2).getString("sevAdi");
                        String string2 = jSONArray.getJSONObject(i2).getString("sevAck");
                        // Only levels whose sevID is not stored yet are inserted, so a repeated
                        // reply never overwrites existing level rows or their progress.
                        if (!this.fragment.questionStore.hasLevel(i3)) {
                            // New levels start with zero in the first and third numeric columns,
                            // and sevSay goes in between.
                            this.fragment.questionStore.insertLevel(i3, 0, i4, 0, string, string2);
                        }
                    }
                    QuestionFragment questionFragment = this.fragment;
                    // The "sayi" total is saved even when every level in "data" was already
                    // stored.
                    questionFragment.prefsStore.saveInt(questionFragment.context, questionFragment.getString(R.string.shSoruSayiToplam), i);
                    // refreshData reads the levels back from the store. An empty "data" stores none,
                    // and refreshData would ask again without end, so the loading dialog closes with
                    // a toast instead.
                    if (jSONArray.length() == 0) {
                        questionFragment.dialogHelper.dismissDialog();
                        questionFragment.uiHelper.showToast(questionFragment.context, questionFragment.getString(R.string.msjSunucuSoruYok), 0);
                        return;
                    }
                    QuestionFragment.refreshData(this.fragment, this.view);
                    return;
                }
                String string3 = jSONObject.getString("msj");
                // The loading dialog is closed before the warning opens, so only one dialog shows.
                this.fragment.dialogHelper.dismissDialog();
                QuestionFragment questionFragment2 = this.fragment;
                questionFragment2.dialogHelper.createDialog(questionFragment2.context, questionFragment2.getString(R.string.msjUyari), string3, this.fragment.getString(R.string.swtUyari)).setConfirmButton(this.fragment.getString(R.string.btnTamam), new DismissClickListener(this)).show();
            } catch (JSONException e) {
                // A missing key in the reply closes the loading dialog with a toast.
                e.printStackTrace();
                this.fragment.dialogHelper.dismissDialog();
                this.fragment.uiHelper.showToast(this.fragment.context, this.fragment.getString(R.string.msjBiseylerTers), 0);
            }
        } catch (JSONException e2) {
            // So does a body that is not valid JSON.
            e2.printStackTrace();
            this.fragment.dialogHelper.dismissDialog();
            this.fragment.uiHelper.showToast(this.fragment.context, this.fragment.getString(R.string.msjBiseylerTers), 0);
        }
    }
}
