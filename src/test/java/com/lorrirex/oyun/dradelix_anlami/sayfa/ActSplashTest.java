/*
 * Robolectric tests of the splash screen's startup paths: first-launch registration against
 * GameServer, later launches that need no server, a database that cannot be opened, permission
 * refusal, offline and server-down dialogs, a server refusal and the triple back press. launch()
 * builds the activity and moves the looper past its start delay. Outcomes are then read from the
 * next started activity, the latest dialog, toasts, preferences and the tblUye table. A server is
 * started only by the tests that need one, so the others see it as down.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import app.db.AnlamDatabaseHelper;
import app.db.QuizRepository;
import app.util.PrefsHelper;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ActSplashTest {
    /**
     * These are the same four permissions that are granted, denied, and counted in the permission
     * request below.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.VIBRATE};

    /**
     * This folder holds the data file for the refusal test's server and is removed after each
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GameServer server;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    @After
    public void tearDown() {
        // The server stays null in tests that start none.
        if (server != null) server.stop();
    }

    @Test
    public void firstLaunchRegistersAndOpensMain() throws Exception {
        server = Server.start();
        ActSplash splash = launch();
        assertEquals("v 1.1", ((TextView) splash.findViewById(R.id.tvSplashVersion)).getText().toString());
        // Registration goes over the network, so this polls the server until the splash finishes.
        Server.idleUntil(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActMain.class.getName(), next.getComponent().getClassName());
        PrefsHelper prefs = new PrefsHelper();
        // A first launch is expected to give 50 gold and set the install flag.
        assertEquals(50, prefs.getInt(splash, splash.getString(R.string.shAltinSayi)));
        assertTrue(prefs.getBoolean(splash, splash.getString(R.string.shKurulum)));
        String ref = prefs.getString(splash, splash.getString(R.string.shUyeReferans));
        String code = prefs.getString(splash, splash.getString(R.string.shUyeReferansKod));
        assertFalse(ref.isEmpty());
        assertFalse(code.isEmpty());
        // The register call stores its ref and code both in preferences and in exactly one tblUye
        // row, and the two must match.
        try (Cursor row = new AnlamDatabaseHelper(splash).getReadableDatabase()
                .rawQuery("SELECT uyeRef, uyeRefKod FROM tblUye", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(ref, row.getString(0));
            assertEquals(code, row.getString(1));
        }
    }

    @Test
    public void unopenableDatabaseStillOpensMainAndReadsAsEmpty() {
        Context app = RuntimeEnvironment.getApplication();
        // a folder where the database file should be: opening it throws
        assertTrue(app.getDatabasePath("db_mts_anlam").mkdirs());
        PrefsHelper prefs = new PrefsHelper();
        prefs.saveBoolean(app, app.getString(R.string.shKurulum), true);
        // The launch must reach ActMain whether the preference says the database was already
        // created or not.
        for (boolean created : new boolean[] {false, true}) {
            prefs.saveBoolean(app, app.getString(R.string.shVeritabani), created);
            ActSplash splash = launch();
            assertTrue(splash.isFinishing());
            assertEquals(ActMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
        QuizRepository db = new QuizRepository(app);
        assertTrue(db.getLevels().isEmpty());
        assertFalse(db.hasQuestion(1));
        // With the database unopenable, reads come back empty or false, and an insert returns 0.
        assertEquals(0, db.insertLevel(1, 0, 5, 0, "Başlangıç", "Kolay"));
    }

    @Test
    public void refusedPermissionExplainsAndAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        ActSplash splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.msjIzin), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The positive button triggers the runtime permission request. Its request code 1906 is
        // what onRequestPermissionsResult is called with next.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1906, asked.requestCode);
        assertEquals(4, asked.requestedPermissions.length);

        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // When every permission is denied, the same explanation is shown again in a new dialog and
        // the splash stays open.
        splash.onRequestPermissionsResult(1906, asked.requestedPermissions, denied);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertEquals(splash.getString(R.string.msjIzin), ((TextView) again.findViewById(android.R.id.message)).getText().toString());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void laterLaunchOpensMainWithoutServer() {
        Context app = RuntimeEnvironment.getApplication();
        // With the install flag set, the splash goes straight to ActMain and no server is running.
        new PrefsHelper().saveBoolean(app, app.getString(R.string.shKurulum), true);
        ActSplash splash = launch();
        assertTrue(splash.isFinishing());
        assertEquals(ActMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineDialogClosesOrRestarts() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActSplash closed = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(closed.getString(R.string.msjInternetYok), text(dialog, cn.pedant.SweetAlert.R.id.content_text));
        // Cancel closes the app without starting anything. Confirm, tried on a second launch
        // below, restarts the splash.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());

        ActSplash restarted = launch();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertRestarted(restarted);
    }

    @Test
    public void serverDownShowsClosedDialog() {
        // No server is started here, so the splash cannot reach one and shows the server-closed
        // dialog. Its confirm button only finishes the splash.
        ActSplash splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.msjSunucuKapali), text(dialog, cn.pedant.SweetAlert.R.id.content_text));
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverRefusalShowsItsMessageAndRestarts() throws Exception {
        File data = folder.newFile("data.tsv");
        // A data file with no APP line makes the server refuse the app. The port is taken from the
        // app's own server URL so that the app reaches this server.
        Files.writeString(data.toPath(), "# no APP line, so the app ref is unknown\n");
        String url = RuntimeEnvironment.getApplication().getString(R.string.ayrUygUrl);
        server = GameServer.start(Uri.parse(url).getPort(), data.getPath());
        ActSplash splash = launch();
        String refusal = "Uygulama bulunamadı.";
        // The refusal text comes from the server and is shown as the dialog content. The install
        // flag stays false after it.
        Server.idleUntil(() -> refusal.equals(text(ShadowDialog.getLatestDialog(), cn.pedant.SweetAlert.R.id.content_text)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(refusal, text(dialog, cn.pedant.SweetAlert.R.id.content_text));
        assertFalse(splash.kurulum);
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertRestarted(splash);
    }

    @Test
    public void thirdBackPressExitsApp() {
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        splash.onBackPressed();
        // The first back press only shows a wait toast. The second asks for one more press. The
        // third finishes the activity and kills the process, which ShadowProcess records.
        assertEquals(splash.getString(R.string.msjBekle), ShadowToast.getTextOfLatestToast());
        splash.onBackPressed();
        assertEquals(splash.getString(R.string.msjCikisTekrarTikla), ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Starts the splash and lets its 2 s delay and the first readiness poll pass. */
    private ActSplash launch() {
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return splash;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void assertRestarted(ActSplash splash) {
        assertTrue(splash.isFinishing());
        // A restart is the splash finishing and starting another ActSplash.
        assertEquals(ActSplash.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
