/*
 * Handles the server reply to a question request and stores new questions in the local database.
 * When stt is 1, it walks the data array and inserts up to questionLimit questions that are not
 * already stored. It then moves questionStart forward by the number inserted, saves that offset
 * and a next-check time, and reloads questions in ActSoru. When nothing was inserted, or stt is
 * any other value, it shows a SweetAlertDialog instead. JSON errors produce a short toast. The
 * constructor's dialog is dismissed after all the JSON handling.
 */
package app.dialog;

import android.widget.Toast;

import com.android.volley.Response;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoruResponseListener implements Response.Listener {
    public final ActSoru p;
    public final SweetAlertDialog dialog;

    public SoruResponseListener(ActSoru tempP, SweetAlertDialog tempDialog) {
        this.p = tempP;
        this.dialog = tempDialog;
    }

    @Override
    public void onResponse(Object rawResult) {
        String result = (String) rawResult;
        try {
            JSONObject jsonObject = new JSONObject(result);

            // The outer try covers text that is not a JSON object. This inner one covers missing
            // or mistyped fields. Both end in the same msjBiseylerTers toast.
            try {
                if(jsonObject.getInt("stt") == 1){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    // sorRecord counts only successful new inserts, so duplicates and failed
                    // inserts do not use up the limit.
                    int sorRecord = 0;

                    for(int i=0;i<jsonArray.length();i++){
                        // Once questionLimit inserts are reached, the remaining entries are
                        // skipped, though the loop still runs to the end. For example, limit 10
                        // with 15 new entries stores the first 10.
                        if(sorRecord<p.questionLimit) {

                            int sorID = jsonArray.getJSONObject(i).getInt("sorID");
                            int sorSevID = jsonArray.getJSONObject(i).getInt("sevID");
                            int sorUzn = jsonArray.getJSONObject(i).getInt("sorUzn");
                            int sorBns = jsonArray.getJSONObject(i).getInt("sorBns");
                            int sorAlt = jsonArray.getJSONObject(i).getInt("sorAlt");
                            String sorSoru = jsonArray.getJSONObject(i).getString("sorSoru");
                            String sorCvp = jsonArray.getJSONObject(i).getString("sorCvp");
                            String sorScn = jsonArray.getJSONObject(i).getString("sorScn");
                            String sorIpc = jsonArray.getJSONObject(i).getString("sorIpc");

                            // The hasQuestion check on sorID keeps a resent question from being
                            // stored twice. A result of 0 or less from insertQuestion is not
                            // counted.
                            if (!p.database.hasQuestion(sorID)) {
                                long rslInsertRecord = p.database.insertQuestion(sorID, sorSevID, sorUzn, 0, sorBns, sorAlt, sorSoru, sorCvp, sorScn, sorIpc);
                                if (rslInsertRecord > 0) {
                                    sorRecord++;
                                }
                            }

                        }

                    }

                    if(sorRecord>0){
                        // This offset becomes SoruRequest's bas parameter, so the next request
                        // starts after the stored questions. For example, start 20 plus 7 inserts
                        // gives 27, which is also saved under shSoruLimitBasla.
                        p.questionStart = p.questionStart + sorRecord;
                        p.preferences.saveInt(p.context, p.getString(R.string.shSoruLimitBasla), p.questionStart);

                        long actualDate = System.currentTimeMillis();
                        // The deadline is stored as a decimal string of epoch milliseconds. For
                        // example, a current time of 1000 is saved as "181000".
                        p.preferences.saveString(p.context, p.getString(R.string.shSoruKontrolZaman), ""+(actualDate + 180000)); // 3 Dakika
                        p.dialogHelper.dismissDialog();
                        p.loadQuestion();
                    }else{
                        p.dialogHelper.dismissDialog();
                        // Reached when the array was empty, every question was already stored, or
                        // every insert failed. The confirm button hands the dialog to
                        // NoQuestionDialog, which turns it into a warning.
                        SweetAlertDialog errorNoData = p.dialogHelper.createDialog(p.context     , p.getString(R.string.msjTebrikler), p.getString(R.string.msjSoruKalmadi), p.getString(R.string.swtOnay));
                        errorNoData.setConfirmButton(p.getString(R.string.btnTamam), new NoQuestionDialog(this)).show();
                    }
                }else{
                    // Any stt other than 1 shows the server's own msj text in a warning closed by
                    // ErrorDialogDismiss. If msj is missing, the error falls through to the inner
                    // toast.
                    String msjSts = jsonObject.getString("msj");
                    p.dialogHelper.dismissDialog();
                    SweetAlertDialog errorNoData = p.dialogHelper.createDialog(p.context     , p.getString(R.string.msjUyari), msjSts, p.getString(R.string.swtUyari));
                    errorNoData.setConfirmButton(p.getString(R.string.btnTamam), new ErrorDialogDismiss(this)).show();
                }
            }catch (JSONException errJsonStsGeti){
                errJsonStsGeti.printStackTrace();
                p.helperAction.showToast(p.context, p.getString(R.string.msjBiseylerTers), Toast.LENGTH_SHORT);
            }
        }catch (JSONException errJson){
            errJson.printStackTrace();
            p.helperAction.showToast(p.context, p.getString(R.string.msjBiseylerTers), Toast.LENGTH_SHORT);
        }
        // This runs after both catch blocks, so the dialog also closes when parsing failed.
        dialog.dismiss();
    }
}
