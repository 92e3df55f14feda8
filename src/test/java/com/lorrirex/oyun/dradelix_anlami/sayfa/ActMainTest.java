/*
 * Robolectric tests of ActMain's main screen: the banners, the menu dialog and its entries, the
 * settings switches, night mode, the coin dialog, the ad reward and the next-question event. Each
 * test begins with 5 gold saved, starts ActMain, clicks views on the screen or in the newest
 * dialog through tap, and checks the activities Robolectric's shadow recorded, the preferences, or
 * the coin label. Screens opened for a result are checked by class and request code; share, mail
 * and store actions are checked by the intents they send. Gold sums below all start from that
 * saved 5.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDelegate;

import com.lorrirex.oyun.dradelix_anlami.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.db.QuizRepository;
import app.quiz.question.QuestionFragment;
import app.quiz.question.QuestionFragment2;
import app.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ActMainTest {
    private final PrefsHelper prefs = new PrefsHelper();
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts from 5 gold, which the coin label shows and the sums below build on.
        prefs.saveInt(app, app.getString(R.string.shAltinSayi), 5);
    }

    private ActMain start() {
        return Robolectric.buildActivity(ActMain.class).setup().get();
    }

    /** Taps a view of the latest dialog (or of the screen when dialog is null) and returns the latest dialog. */
    private Dialog tap(ActMain main, Dialog dialog, int id) {
        (dialog == null ? main.findViewById(id) : dialog.findViewById(id)).performClick();
        // The newest dialog is returned, so a menu opened by one tap can be handed to the next
        // tap.
        return ShadowDialog.getLatestDialog();
    }

    private void assertStartedForResult(ActMain main, Class<?> screen, int requestCode) {
        // Takes the next recorded start-for-result and consumes it, so each check matches one
        // start in order.
        IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
    }

    private Intent assertChooserOf(ActMain main, String action) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // ACTION_CHOOSER wraps the real intent in EXTRA_INTENT; the inner intent is returned so
        // callers can check it further.
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    @Test
    public void bannersOpenCoinDialogLevelsAndQuestions() {
        ActMain main = start();
        assertEquals("5", main.tvCoin.getText().toString());
        // The coin banner opens the coin dialog, recognized by its ad entry; the level and
        // question banners start ActSeviye and ActSoru for a result.
        assertNotNull(tap(main, null, R.id.lytActMainAltin).findViewById(R.id.lytDialogAltinReklam));
        tap(main, null, R.id.lytActMainSeviye);
        assertStartedForResult(main, ActSeviye.class, main.REQUEST_LEVEL);
        tap(main, null, R.id.lytActMainSoru);
        assertStartedForResult(main, ActSoru.class, main.REQUEST_QUESTION);
    }

    @Test
    public void menuEntriesOpenTheirScreensAndCloseTheMenu() {
        ActMain main = start();
        // Every entry closes the menu, so the menu is opened again before each later entry.
        Dialog menu = tap(main, null, R.id.ivActMainMenu);
        tap(main, menu, R.id.tvDialogMenuPaylas);
        assertFalse(menu.isShowing());
        assertEquals("text/plain", assertChooserOf(main, Intent.ACTION_SEND).getType());

        // The problem entry starts a message/rfc822 intent addressed to designerMail.
        tap(main, tap(main, null, R.id.ivActMainMenu), R.id.tvDialogMenuSorun);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        assertEquals(main.getString(R.string.designerMail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The rating entry opens appStore; the other-apps entry opens designerStore with
        // ACTION_VIEW.
        tap(main, tap(main, null, R.id.ivActMainMenu), R.id.tvDialogMenuPuan);
        assertEquals(main.getString(R.string.appStore), shadowOf(main).getNextStartedActivity().getDataString());
        tap(main, tap(main, null, R.id.ivActMainMenu), R.id.tvDialogMenuDiger);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(main.getString(R.string.designerStore), store.getDataString());

        tap(main, tap(main, null, R.id.ivActMainMenu), R.id.tvDialogMenuSeviye);
        assertStartedForResult(main, ActSeviye.class, main.REQUEST_LEVEL);
        tap(main, tap(main, null, R.id.ivActMainMenu), R.id.tvDialogMenuBolum);
        assertStartedForResult(main, ActSoru.class, main.REQUEST_QUESTION);

        // The settings and coin entries open dialogs, recognized by their sound switch and ad
        // entry.
        assertNotNull(tap(main, tap(main, null, R.id.ivActMainMenu), R.id.tvDialogMenuAyar).findViewById(R.id.swDialogAyarSes));
        assertNotNull(tap(main, tap(main, null, R.id.ivActMainMenu), R.id.tvDialogMenuAltin).findViewById(R.id.lytDialogAltinReklam));
        menu = tap(main, null, R.id.ivActMainMenu);
        tap(main, menu, R.id.ivDialogKapat);
        assertFalse(menu.isShowing());
    }

    @Test
    public void settingsShowAndSaveSwitchesAndVibrationFollowsIt() {
        // Sound is saved on while vibration and night mode are left unset, so the switches show
        // on, off and off.
        prefs.saveBoolean(app, app.getString(R.string.shSes), true);
        ActMain main = start();
        Dialog settings = tap(main, tap(main, null, R.id.ivActMainMenu), R.id.tvDialogMenuAyar);
        Switch sound = settings.findViewById(R.id.swDialogAyarSes);
        Switch vibration = settings.findViewById(R.id.swDialogAyarTitresim);
        Switch night = settings.findViewById(R.id.swDialogAyarGeceModu);
        assertTrue(sound.isChecked());
        assertFalse(vibration.isChecked());
        assertFalse(night.isChecked());
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // Nothing has vibrated yet.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // Each switch saves its own pref on click: sound becomes false and vibration becomes true.
        sound.performClick();
        vibration.performClick();
        assertFalse(prefs.getBoolean(app, app.getString(R.string.shSes)));
        assertTrue(prefs.getBoolean(app, app.getString(R.string.shTitresim)));
        // With vibration now on, closing the dialog vibrates for 30 ms.
        tap(main, settings, R.id.ivDialogKapat);
        assertEquals(30, shadowOf(vibrator).getMilliseconds());

        // The night switch saves its pref and sets AppCompatDelegate's default night mode. The
        // second click sets it back to MODE_NIGHT_NO, so the global mode does not carry over.
        night.performClick();
        assertTrue(prefs.getBoolean(app, app.getString(R.string.shGeceModu)));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        night.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void nightModeGivesANewMainScreenTheNightColours() {
        prefs.saveBoolean(app, app.getString(R.string.shGeceModu), true);
        // created only: the looper left alone, so the other tests' screens are not recreated
        ActMain main = Robolectric.buildActivity(ActMain.class).create().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The root view, the coin banner and the coin text must all take the night colours.
        assertEquals(0xFF121212, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(0xFF283593, ((ColorDrawable) main.lytBannerCoin.getBackground()).getColor());
        assertEquals(0xFFEEEEEE, main.tvCoin.getCurrentTextColor());
        // The default night mode is process-wide, so it is reset for the tests that follow.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void coinDialogShareGivesTwoGoldAndReferralOpensReferralScreen() {
        ActMain main = start();
        Dialog coins = tap(main, null, R.id.lytActMainAltin);
        // Sharing closes the dialog, adds 2 gold (5 + 2 = 7), updates the coin label and opens a
        // share chooser.
        tap(main, coins, R.id.lytDialogAltinPaylas);
        assertFalse(coins.isShowing());
        assertEquals(7, prefs.getInt(app, app.getString(R.string.shAltinSayi)));
        assertEquals("7", main.tvCoin.getText().toString());
        assertChooserOf(main, Intent.ACTION_SEND);

        // The referral entry starts ActReferans for a result.
        tap(main, tap(main, null, R.id.lytActMainAltin), R.id.lytDialogAltinReferans);
        assertStartedForResult(main, ActReferans.class, main.REQUEST_REFERRAL);
    }

    @Test
    public void adEntryOpensAdScreenWhoseRewardAddsTenGold() {
        ActMain main = start();
        tap(main, tap(main, null, R.id.lytActMainAltin), R.id.lytDialogAltinReklam);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(main.REQUEST_AD, started.requestCode);
        assertEquals(ActReklam.class.getName(), started.intent.getComponent().getClassName());

        // ActReklam is built from the same intent ActMain started. Within 100 ms of looper time it
        // finishes with RESULT_OK and sonuc_reklam set to 1.
        ActReklam ad = Robolectric.buildActivity(ActReklam.class, started.intent).create().get();
        assertFalse(ad.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        Intent result = shadowOf(ad).getResultIntent();
        assertEquals(1, result.getIntExtra("sonuc_reklam", 0));

        // Handing that result back to ActMain adds 10 gold: 5 + 10 = 15, and the coin label
        // follows.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(15, prefs.getInt(app, app.getString(R.string.shAltinSayi)));
        assertEquals("15", main.tvCoin.getText().toString());
    }

    @Test
    public void nextQuestionEventShowsFirstUnsolvedOrDownloadPage() {
        ActMain main = start();
        QuizRepository db = new QuizRepository(app);
        // Question 1 has status 1 and is skipped; the value insertQuestion returns is what
        // shAktifSoruID is compared with.
        db.insertQuestion(1, 1, 3, 1, 0, 5, "Donmuş su", "BUZ", "B;;U;;Z;;A", "B");
        int first = db.insertQuestion(2, 1, 3, 0, 0, 5, "Donmuş su", "BUZ", "B;;U;;Z;;A", "B");
        int second = db.insertQuestion(3, 1, 3, 0, 0, 5, "Donmuş su", "BUZ", "B;;U;;Z;;A", "B");

        main.onFragmentEvent("siradakiSoru", null);
        shadowOf(Looper.getMainLooper()).idle();
        // The first status-0 question becomes the active one and its play page opens.
        assertEquals(first, prefs.getInt(app, app.getString(R.string.shAktifSoruID)));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flActMainSayfa) instanceof QuestionFragment2);

        // the question page asks for the interstitial, which reloads when it closes
        main.onFragmentEvent("reklamGosterGecis", null);
        // The reward ad handler reports loaded right after the event.
        assertTrue(main.rewardAdHandler.isLoaded());

        // With every question at status 1, none is left, so the same event opens the download page
        // instead.
        db.updateQuestionStatus(first, 1);
        db.updateQuestionStatus(second, 1);
        main.onFragmentEvent("siradakiSoru", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flActMainSayfa) instanceof QuestionFragment);
    }
}
