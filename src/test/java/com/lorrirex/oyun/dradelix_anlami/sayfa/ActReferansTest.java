/*
 * Robolectric tests of the referral screen ActReferans against a running game server. setUp starts
 * the server, grants the permissions the screen uses, registers two members, and saves the first
 * member's reference and code along with 50 gold, so the second member's code serves as a friend's
 * code and the first is the user's own. One test enters the friend's code and follows the added
 * gold back to ActMain's coin label; the other checks that an empty code and the own code are
 * refused without changing the gold.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.Server;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util.PrefsHelper;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ActReferansTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsHelper prefs = new PrefsHelper();
    private GameServer server;
    private String ownCode;
    private String friendCode;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.VIBRATE);
        // The first registration is the user's own member; only the second one's code is kept, to
        // play the friend.
        JSONObject own = Server.register();
        ownCode = own.getString("kod");
        friendCode = Server.register().getString("kod");
        prefs.saveString(app, app.getString(R.string.shUyeReferans), own.getString("ref"));
        prefs.saveString(app, app.getString(R.string.shUyeReferansKod), ownCode);
        prefs.saveInt(app, app.getString(R.string.shAltinSayi), 50);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void friendCodeAddsGoldShownOnMain() throws Exception {
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        main.findViewById(R.id.lytActMainAltin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lytDialogAltinReferans).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // ActReferans is built from the intent ActMain started, and shows the saved own code.
        ActReferans referans = Robolectric.buildActivity(ActReferans.class, request).setup().get();
        assertEquals(ownCode, ((TextView) referans.findViewById(R.id.tvActRefKod)).getText().toString());

        ((EditText) referans.findViewById(R.id.etActRefKod)).setText(friendCode);
        // The check goes to the server; idleUntil waits for referralStatus 1. The accepted code
        // adds 25 gold: 50 + 25 = 75, and a congratulations dialog shows.
        referans.findViewById(R.id.btnActRefKontrol).performClick();
        Server.idleUntil(() -> referans.referralStatus == 1);
        assertEquals(75, prefs.getInt(app, app.getString(R.string.shAltinSayi)));
        assertEquals(app.getString(R.string.msjTebrikler), dialogText(cn.pedant.SweetAlert.R.id.title_text));

        // Back finishes the screen with sonuc_referans set to 1; ActMain reads that result and
        // refreshes its coin label to 75.
        referans.findViewById(R.id.ivActRefGeri).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(referans.isFinishing());
        Intent result = shadowOf(referans).getResultIntent();
        assertEquals(1, result.getIntExtra("sonuc_referans", 0));

        shadowOf(main).receiveResult(request, shadowOf(referans).getResultCode(), result);
        assertEquals("75", main.tvCoin.getText().toString());
    }

    @Test
    public void emptyOrOwnCodeIsRefused() throws Exception {
        ActReferans referans = Robolectric.buildActivity(ActReferans.class).setup().get();
        // An empty code is refused on the click itself, before the looper runs, so no waiting is
        // needed.
        referans.findViewById(R.id.btnActRefKontrol).performClick();
        assertEquals(app.getString(R.string.msjReferansKoduBos), dialogText(cn.pedant.SweetAlert.R.id.content_text));

        ((EditText) referans.findViewById(R.id.etActRefKod)).setText(ownCode);
        referans.findViewById(R.id.btnActRefKontrol).performClick();
        String refused = "Kendi referans kodunuzu kullanamazsınız.";
        // The own code's refusal appears only after the looper runs. It leaves referralStatus at 0
        // and gold at 50.
        Server.idleUntil(() -> refused.equals(dialogText(cn.pedant.SweetAlert.R.id.content_text)));
        assertEquals(refused, dialogText(cn.pedant.SweetAlert.R.id.content_text));
        assertEquals(0, referans.referralStatus);
        assertEquals(50, prefs.getInt(app, app.getString(R.string.shAltinSayi)));
    }


    private static String dialogText(int id) {
        // Reads a text view of the newest dialog by one of the SweetAlert library's view ids, such
        // as title_text or content_text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
