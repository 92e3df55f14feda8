/*
 * Supplies the form fields for the splash request from the ActSplash it is built with: a fixed
 * type, the app reference resource, the package name, the app name, and the version code and name.
 */
package app.dialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSplash;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request whose getParams() returns fixed app identity fields; the map is rebuilt on every call.
 */
public class SplashRequest extends StringRequest {

    private final ActSplash splash;

    public SplashRequest(ActSplash splash, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.splash = splash;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("tur", "Mobil");
        params.put("ref", splash.getString(R.string.ayrUygRef));
        // paketAdi, versiyonKodu and versiyonAdi are read when getParams runs, not when the
        // request is built.
        params.put("uygID", splash.paketAdi);
        params.put("uygAdi", splash.getString(R.string.app_name));
        // The + "" turns versiyonKodu into a String, because the map takes only String values.
        params.put("uygVKod", splash.versiyonKodu + "");
        params.put("uygVAdi", splash.versiyonAdi);

        return params;
    }
}
