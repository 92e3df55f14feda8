/*
 * It grants the four permissions and prints the version text. It then advances the looper past the
 * splash delay and waits on the server until the splash finishes. If no activity was started, it
 * prints the latest dialog's title and message; otherwise it builds the started activity and
 * prints its name and gold count.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Not part of the test suite: the README's start command runs it by name. It launches ActSplash
 * in Robolectric against the server that is already running, follows it to the screen it opens
 * and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.VIBRATE);
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        System.out.println("ActSplash: " + ((TextView) splash.findViewById(R.id.tvSplashVersion)).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Server.idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // There is no next activity when the splash stayed open, for example behind a dialog.
        if (next == null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog without SweetAlert's views yields null texts. The message is read only when
            // a title was found.
            TextView title = dialog == null ? null : dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text);
            TextView message = dialog == null ? null : dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text);
            System.out.println("ActSplash stays open" + (title != null ? ": " + title.getText() + " " + message.getText() : ""));
            return;
        }
        // The class is resolved from the intent's component, and the same intent is passed so its
        // extras reach the screen.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TextView gold = screen.findViewById(R.id.tvActMainAltin);
        // Screens without a gold view print only their name.
        System.out.println("Reached " + screen.getClass().getSimpleName() + (gold != null ? ", gold: " + gold.getText() : ""));
    }
}
