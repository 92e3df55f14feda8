/*
 * Holds no state, so each screen keeps its own instance. isNetworkAvailable is the quick local
 * check and isUrlAvailable the blocking server check, and callers test them in that order so no
 * request is made while offline.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Small UI and network helpers: toasts, the press animation, blocking a view for a while, and
 * the connection checks made before each server request.
 */
public class AnimationHelper {

    public void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // The active network is null when there is none; a network that is still connecting also
        // gives false.
        return network != null && network.isConnected();
    }

    /**
     * True when the server answers the URL with 200. The check runs where it is called, on the
     * main thread too, as the screens call it before they queue a request.
     */
    public boolean isUrlAvailable(String url) {
        // Lifts the strict-mode checks for the calling thread so the blocking request below is
        // allowed; the lifted policy stays in place after this returns.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // HEAD asks only for the status line and headers, with no body.
            connection.setRequestMethod("HEAD");
            // Up to three seconds to connect and three more to read, so a caller can wait about
            // six seconds.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            int code = connection.getResponseCode();
            connection.disconnect();
            // Any status other than 200, a redirect included, gives false.
            return code == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            // A bad URL, a timeout or any I/O error all count as unreachable.
            return false;
        }
    }

    /**
     * Shrinks the view a little and back, over the given milliseconds.
     */
    public void animateView(View view, int duration) {
        ScaleAnimation press = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Half the time goes each way: 300 gives 150 ms shrinking to 90% about the centre and 150
        // ms growing back.
        press.setDuration(duration / 2);
        press.setRepeatCount(1);
        press.setRepeatMode(Animation.REVERSE);
        view.startAnimation(press);
    }

    public void disableFor(final View view, int milliseconds) {
        // The view ignores taps until the posted action runs on its thread after the delay.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, milliseconds);
    }
}
