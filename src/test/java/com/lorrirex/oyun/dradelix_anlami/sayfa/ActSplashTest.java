package com.lorrirex.oyun.dradelix_anlami.sayfa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.util.PrefsHelper;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ActSplashTest {
    private GameServer server;

    @Before
    public void setUp() {
        server = Server.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.VIBRATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstLaunchRegistersAndOpensMain() throws Exception {
        ActivityController<ActSplash> controller = Robolectric.buildActivity(ActSplash.class).setup();
        ActSplash splash = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Server.idleUntil(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActMain.class.getName(), next.getComponent().getClassName());
        PrefsHelper prefs = new PrefsHelper();
        assertEquals(50, prefs.getInt(splash, splash.getString(R.string.shAltinSayi)));
    }
}
