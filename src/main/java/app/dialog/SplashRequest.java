package app.dialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSplash;

import java.util.HashMap;
import java.util.Map;

import b.a.b.p.a_2;
import b.a.b.p.b_2;
import b.a.b.v.h;

/**
 * Request whose k() returns fixed app identity fields; the map is rebuilt on every call.
 */
public class SplashRequest extends h {

    private final ActSplash splash;

    public SplashRequest(ActSplash splash, int method, String url, b_2 responseListener, a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.splash = splash;
    }

    @Override
    public Map<String, String> k() {
        Map<String, String> params = new HashMap<>();

        params.put("tur", "Mobil");
        params.put("ref", splash.getString(R.string.ayrUygRef));
        params.put("uygID", splash.packageName);
        params.put("uygAdi", splash.getString(R.string.app_name));
        // versionCode is an int, so it is turned into a string to fit the map.
        params.put("uygVKod", splash.versionCode + "");
        params.put("uygVAdi", splash.versionName);

        return params;
    }
}
