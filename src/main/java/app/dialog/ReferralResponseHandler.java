/*
 * Handles the Volley response to a referral request for the splash screen, whose prefs, dbHelper
 * and dialogs it uses. It parses the response as JSON and reads the stt field. When stt is 1, it
 * stores the first data entry's fields in preferences and inserts a member row, then sets
 * splash.kurulum if the insert succeeds. For any other stt, it shows the server's msj in an alert.
 * The progress dialog is dismissed after any JSONException.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSplash;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ReferralResponseHandler implements Response.Listener
{
	public final SweetAlertDialog progressDialog;
	public final ActSplash splash;

	public ReferralResponseHandler(ActSplash splash, SweetAlertDialog progressDialog)
	{
		this.splash = splash;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onResponse(Object rawResponse)
	{
		// The cast assumes a String response; anything else throws before the progress dialog is
		// dismissed.
		String response = (String)rawResponse;
		JSONObject json = null;
		String uyerAdi;
		String uyeRef;
		String uyeKod;
		String uygulamaID;
		String uyelikVID;
		String uyeZmn;
		JSONArray data;
		SweetAlertDialog alertDialog;

		try
		{
			json = new JSONObject(response);
			// The outer catch handles malformed JSON, and this inner catch handles missing keys or
			// wrong types.
			try
			{
				int stt = json.getInt("stt");
				switch (stt)
				{
					case 1:
						data = json.getJSONArray("data");
						// Only the first array element is read, and an empty array throws here.
						// All fields are read before anything is saved, so a missing key leaves
						// preferences and the table untouched.
						uyerAdi = data.getJSONObject(0).getString("adi");
						uyeRef = data.getJSONObject(0).getString("ref");
						uyeKod = data.getJSONObject(0).getString("kod");
						uygulamaID = data.getJSONObject(0).getString("pid");
						uyelikVID = data.getJSONObject(0).getString("vid");
						uyeZmn = data.getJSONObject(0).getString("zmn");
						splash.prefs.saveString(splash.context, splash.getString(R.string.shUyeReferans), uyeRef);
						splash.prefs.saveString(splash.context, splash.getString(R.string.shUyeReferansKod), uyeKod);
						splash.prefs.saveString(splash.context, splash.getString(R.string.shUygId), uygulamaID);
						splash.prefs.saveString(splash.context, splash.getString(R.string.shUygVID), uyelikVID);
						splash.prefs.saveInt(splash.context, splash.getString(R.string.shAltinSayi), 50);
						int uyeID = splash.dbHelper.insertUser(uyerAdi, uyeRef, uyeKod, uyeZmn);
						// By the time the insert result is checked, the preferences have already
						// been written, even if the insert fails.
						if (uyeID > 0)
						{
							splash.kurulum = true;
						}
						else
						{
							splash.dialogs.dismissDialog();
							alertDialog = splash.dialogs.createDialog(splash.context, splash.getString(R.string.msjOops), splash.getString(R.string.msjBiseylerTers), splash.getString(R.string.swtHata));
							alertDialog.setConfirmButton(splash.getString(R.string.btnTamam), new RestartDialog(this)).show();
						}
						break;
					default:
						// Any stt other than 1, such as 0 or 2, lands here; if msj is missing, the
						// exception skips the alert.
						String msj = json.getString("msj");
						splash.dialogs.dismissDialog();
						alertDialog = splash.dialogs.createDialog(splash.context, splash.getString(R.string.msjUyari), msj, splash.getString(R.string.swtUyari));
						alertDialog.setConfirmButton(splash.getString(R.string.btnTamam), new RestartDialogAlt(this)).show();
						break;
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		// This dismissal also runs after a caught JSONException, because both catch blocks fall
		// through to it.
		progressDialog.dismiss();
	}
}
