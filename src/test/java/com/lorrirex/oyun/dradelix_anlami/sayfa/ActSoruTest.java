/*
 * Robolectric tests for the level list (ActSeviye), the question picker (ActSoru) and its download
 * button, run against a GameServer started for each test. Each test seeds rows through
 * QuizRepository or values through PrefsHelper, builds the activity and lays out its RecyclerView
 * so that row views exist. It then clicks views and checks row texts, drawable resource ids, the
 * latest SweetAlertDialog, saved preferences and the activity result. ActMain's handling of the
 * result is checked by passing it back through receiveResult.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import app.db.QuizRepository;
import app.quiz.question.QuestionFragment2;
import app.util.PrefsHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ActSoruTest {
    /**
     * The repository and preferences use the same Application as the activities, so rows and
     * values written here are what the activities read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsHelper prefs = new PrefsHelper();
    private final QuizRepository db = new QuizRepository(app);
    private GameServer server;

    @Before
    public void setUp() {
        // A server runs for every test, and tearDown stops it, although only the download test
        // talks to it. The granted permissions are the same four that ActSplashTest shows the app
        // asks for.
        server = Server.start();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.VIBRATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void levelListShowsCountsAndStatus() {
        // The third argument is the level's total; the expected rows show it as the "total" column
        // (2, 3 and 2) whatever number of questions is actually stored.
        db.insertLevel(1, 0, 2, 0, "Başlangıç", "Kolay");
        db.insertLevel(2, 0, 3, 0, "Orta", "Deyimler");
        db.insertLevel(3, 0, 2, 0, "Usta", "Uzun");
        // Each pair is {level id, status}. Level 1 gets two questions with status 1, level 2 gets
        // one with status 1, and level 3 gets one with status 0. The expected table counts status
        // 1 as solved and status 0 as pending.
        int[][] levelAndStatus = {{1, 1}, {1, 1}, {2, 1}, {3, 0}};
        for (int[] q : levelAndStatus) {
            // The status is set through the id this call returns, not through the first argument,
            // which is 9 for every row.
            int id = db.insertQuestion(9, q[0], 3, 0, 0, 5, "Anlam", "BUZ", "B;;U;;Z", "İpucu");
            db.updateQuestionStatus(id, q[1]);
        }
        // Worked through the rows below: Orta has 1 of 3 downloaded and that one is solved, so it
        // expects the watch icon. Usta has one pending question, so it expects the lock. Başlangıç
        // has all 2 downloaded and solved, so it expects the check.
        ActSeviye seviye = Robolectric.buildActivity(ActSeviye.class).setup().get();
        RecyclerView rv = seviye.findViewById(R.id.rvActSeviye);
        layOut(rv);
        // name, total, downloaded, solved, pending, icon
        Object[][] rows = {{"Başlangıç", "2", "2", "2", "0", R.drawable.ic_icon_check_24},
                {"Orta", "3", "1", "1", "0", R.drawable.ic_icon_watch_later_24},
                {"Usta", "2", "1", "0", "1", R.drawable.ic_icon_lock_24}};
        for (int i = 0; i < rows.length; i++) {
            // This needs the layOut call above: without measure and layout no view holder is
            // bound, and the lookup returns null.
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows[i][0], text(row, R.id.tvActSevSeviyeAdi));
            assertEquals(rows[i][1], text(row, R.id.tvActSevSeviyeSayToplam));
            assertEquals(rows[i][2], text(row, R.id.tvActSevSeviyeSayindir));
            assertEquals(rows[i][3], text(row, R.id.tvActSevSeviyeSayTamam));
            assertEquals(rows[i][4], text(row, R.id.tvActSevSeviyeBekleyen));
            assertEquals(rows[i][5], icon(row, R.id.ivActSevDurum));
        }
        // The back arrow finishes the level screen.
        seviye.findViewById(R.id.ivActSevGeri).performClick();
        assertTrue(seviye.isFinishing());
    }

    @Test
    public void pickedActiveQuestionIsShownOnMain() {
        // This stores questions 1 to 3 in level 1 with statuses 1, 0, 0 and makes question 1 the
        // active one.
        storeQuestions(1, 0, 0);
        prefs.saveInt(app, app.getString(R.string.shAktifSoruID), 1);
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        main.findViewById(R.id.lytActMainSoru).performClick();
        // The click on the main screen's question area starts ActSoru for a result. Reusing that
        // intent lets the result be routed back to ActMain below.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ActSoru soru = Robolectric.buildActivity(ActSoru.class, request).setup().get();
        layOut(soru.rvQuestions);
        assertEquals("1", text(cell(soru, 0), R.id.tvSeviyelerListSayiTrue));
        // With question 1 solved and active, the test expects question 2 to show the alarm icon
        // and question 3 the lock.
        assertEquals(R.drawable.ic_icon_alarm_24, icon(cell(soru, 1), R.id.ivSeviyelerListResimKilit));
        assertEquals(R.drawable.ic_icon_lock_24, icon(cell(soru, 2), R.id.ivSeviyelerListResimKilit));

        cell(soru, 1).performClick();
        // This advances the looper clock by 100 ms, so the work the click posts, including any
        // delay up to that time, runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(soru.isFinishing());
        assertEquals(2, prefs.getInt(app, app.getString(R.string.shAktifSoruID)));
        assertEquals(Activity.RESULT_OK, shadowOf(soru).getResultCode());
        Intent result = shadowOf(soru).getResultIntent();
        // The "sonuc_soru" extra is 1 here, where question 2 was picked, and also in the next
        // test, where question 1 was picked. It is a flag and not the picked id.
        assertEquals(1, result.getIntExtra("sonuc_soru", 0));

        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        QuestionFragment2 page = (QuestionFragment2) main.getSupportFragmentManager().findFragmentById(R.id.flActMainSayfa);
        // "Anlam 2" is the seventh argument that storeQuestions gives question 2, so the main page
        // shows the newly active question's text.
        assertEquals("Anlam 2", page.questionView.getText().toString());
    }

    @Test
    public void onlySolvedOrAnotherActiveQuestionIsPicked() {
        storeQuestions(1, 0, 0);
        // Question 2 is active here, so the picker should ignore it and ignore locked question 3,
        // and accept only solved question 1.
        prefs.saveInt(app, app.getString(R.string.shAktifSoruID), 2);
        ActSoru soru = Robolectric.buildActivity(ActSoru.class).setup().get();
        layOut(soru.rvQuestions);
        cell(soru, 1).performClick(); // the active one is already on the main screen
        cell(soru, 2).performClick(); // locked
        // The 200 ms wait covers any delayed finish the two clicks could have posted. The activity
        // must still be open and the active id must be unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(soru.isFinishing());
        assertEquals(2, prefs.getInt(app, app.getString(R.string.shAktifSoruID)));

        cell(soru, 0).performClick(); // solved
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(soru.isFinishing());
        assertEquals(1, prefs.getInt(app, app.getString(R.string.shAktifSoruID)));
        assertEquals(1, shadowOf(soru).getResultIntent().getIntExtra("sonuc_soru", 0));
    }

    @Test
    public void downloadStoresPageThenWaitsThenFindsNothingNew() throws Exception {
        // The member registered on the server supplies the ref, pid and vid that the download
        // request sends.
        JSONObject member = Server.register();
        prefs.saveString(app, app.getString(R.string.shUyeReferans), member.getString("ref"));
        prefs.saveString(app, app.getString(R.string.shUygId), member.getString("pid"));
        prefs.saveString(app, app.getString(R.string.shUygVID), member.getString("vid"));
        // The download starts at 10. After one page of 5 questions it is expected to be 15 (10 +
        // 5).
        prefs.saveInt(app, app.getString(R.string.shSoruLimitBasla), 10);
        ActSoru soru = Robolectric.buildActivity(ActSoru.class).setup().get();
        View check = soru.findViewById(R.id.btnActSoruKontrol);

        check.performClick(); // no check time saved
        assertEquals(app.getString(R.string.msjSoruIndir), content(latest()));
        latest().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The download is asynchronous, so this polls the server until the adapter holds rows.
        Server.idleUntil(() -> soru.rvQuestions.getAdapter().getItemCount() > 0);
        assertEquals(5, soru.rvQuestions.getAdapter().getItemCount());
        assertEquals(15, prefs.getInt(app, app.getString(R.string.shSoruLimitBasla)));

        check.performClick(); // the download saved a check time 3 minutes ahead
        assertEquals(app.getString(R.string.msjSoruKontrolZamani), content(latest()));

        // The check time is stored as epoch milliseconds in a string. One second in the past opens
        // the time gate again.
        prefs.saveString(app, app.getString(R.string.shSoruKontrolZaman), "" + (System.currentTimeMillis() - 1000));
        // Resetting the start to 10 asks again from where the first page began. The test expects
        // no new question from that request: the stored count stays 5 and the start is not
        // advanced.
        prefs.saveInt(app, app.getString(R.string.shSoruLimitBasla), 10);
        check.performClick();
        assertEquals(app.getString(R.string.msjSoruIndir), content(latest()));
        latest().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Server.idleUntil(() -> app.getString(R.string.msjSoruKalmadi).equals(content(latest())));
        SweetAlertDialog congratulation = latest();
        assertEquals(app.getString(R.string.msjTebrikler), title(congratulation));
        congratulation.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the congratulation changes the same dialog's content rather than closing it.
        assertEquals(app.getString(R.string.msjSunucuSoruYok), content(congratulation));
        assertEquals(5, db.getQuestions().size());
        assertEquals(10, prefs.getInt(app, app.getString(R.string.shSoruLimitBasla)));
    }

    @Test
    public void offlineDownloadShowsConnectionError() {
        ActSoru soru = Robolectric.buildActivity(ActSoru.class).setup().get();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Connectivity is switched off after setup. The error therefore comes from the check made
        // once the download is confirmed.
        shadowOf(cm).setActiveNetworkInfo(null);
        soru.findViewById(R.id.btnActSoruKontrol).performClick();
        latest().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        SweetAlertDialog error = latest();
        assertEquals(app.getString(R.string.msjSunucuBaglantiYok), content(error));
        error.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // One second is allowed for the error dialog to be dismissed after its confirm click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(error.isShowing());
    }

    private void storeQuestions(int... statuses) {
        for (int i = 0; i < statuses.length; i++) {
            // All questions go into level 1 and are numbered from 1, with the text "Anlam n", the
            // answer "BUZ" and its ";;"-separated letters.
            db.insertQuestion(i + 1, 1, 3, statuses[i], 0, 5, "Anlam " + (i + 1), "BUZ", "B;;U;;Z", "İpucu");
        }
    }


    /**
     * The first idle lets posted adapter updates run. The exact 1080×4000 size then gives room for
     * every row in these tests to be bound, so none is recycled off-screen.
     */
    private static void layOut(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    private static View cell(ActSoru soru, int position) {
        return soru.rvQuestions.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int icon(View parent, int id) {
        // The shadow records the resource the drawable was inflated from, so icons can be compared
        // with R.drawable ids.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static SweetAlertDialog latest() {
        // This returns the most recent dialog Robolectric saw. The cast assumes the screen's
        // dialogs are SweetAlertDialogs.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(SweetAlertDialog d) {
        return ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    private static String content(SweetAlertDialog d) {
        return ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }
}
