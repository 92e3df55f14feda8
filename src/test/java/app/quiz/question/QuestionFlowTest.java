/*
 * Robolectric tests that drive the quiz's question pages inside ActMain: the download page, which
 * fetches levels and questions from a local game server, and the play page, where tapped letters
 * fill answer cells. Each test seeds QuizRepository and PrefsHelper, starts ActMain, then moves
 * the paused main looper forward with idle or Server.idleUntil, so that delayed starts, fragment
 * transactions and network replies are handled before it asserts. The helpers play, reopen and tap
 * send ActMain the events its pages send and click RecyclerView cells. The server is stopped after
 * each test that started one.
 */
package app.quiz.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.Server;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import app.data.Option;
import app.db.QuizRepository;
import app.util.PrefsHelper;
import app.util.SoundHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionFlowTest {
    /**
     * The database and preferences use the same Robolectric application that ActMain runs in, so
     * values seeded here are the values the screens read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsHelper prefs = new PrefsHelper();
    private final QuizRepository db = new QuizRepository(app);
    /**
     * Set only by tests that need the game server; tearDown stops it so the next test can bind the
     * same port again.
     */
    private GameServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void downloadStoresLevelsAndQuestionsThenShowsTheFirst() throws Exception {
        // The member reference the server returns is saved before ActMain starts, so the download
        // page has a member to request data for.
        server = Server.start();
        prefs.saveString(app, app.getString(R.string.shUyeReferans), Server.register().getString("ref"));
        ActMain main = start();
        // The download page first waits its 2000 ms start, then gets its replies from a server
        // thread, so idleUntil keeps the looper running until the play page has replaced it.
        idle(2000);
        Server.idleUntil(() -> page(main) instanceof QuestionFragment2);

        // The server's data gives 3 levels and 15 questions: both the total pref and the saved
        // offset become 15, and the first question's text is on screen.
        assertEquals(3, db.getLevels().size());
        assertEquals(15, pref(R.string.shSoruSayiToplam));
        assertEquals(15, db.getQuestions().size());
        assertEquals(15, pref(R.string.shSoruLimitBasla));
        assertEquals("Suyun donarak katılaşmış hâli", ((TextView) main.findViewById(R.id.tvFrgSoruGstSoru)).getText().toString());
    }

    @Test
    public void rightLettersShowThePointsAndContinueAwardsThem() {
        // Letters are stored joined by ;;, so Z;;K;;U;;B puts Z at position 0, K at 1, U at 2 and
        // B at 3 of the letter list.
        db.insertQuestion(1, 1, 3, 0, 0, 5, "Suyun donarak katılaşmış hâli", "BUZ", "Z;;K;;U;;B", "Soğuk içeceklere atılır.");
        db.insertQuestion(2, 1, 3, 0, 1, 5, "Arıların yaptığı tatlı besin", "BAL", "L;;A;;B", "Kahvaltıda yenir.");
        prefs.saveInt(app, app.getString(R.string.shAltinSayi), 50);
        ActMain main = start();
        QuestionFragment2 play = play(main);

        // Tapping positions 3, 2, 0 enters B, U, Z, which fills the three cells with the right
        // answer and opens the dialog showing the word and the question's 5 points.
        tap(play.letterList, 3, 2, 0);
        Dialog right = ShadowDialog.getLatestDialog();
        assertEquals("BUZ", text(right, R.id.tvDialogText));
        assertEquals("+5", text(right, R.id.tvDialogAltinSayisi));
        // Points are added only on continue: 50 + 5 = 55. The question's status becomes 1, the
        // active question moves to id 2, and that question's text is shown.
        right.findViewById(R.id.btnDialogDevamEt).performClick();
        idle(10);

        assertFalse(right.isShowing());
        assertEquals(55, pref(R.string.shAltinSayi));
        assertEquals(1, db.getQuestionById(1).get(0).status);
        assertEquals(2, pref(R.string.shAktifSoruID));
        assertEquals("Arıların yaptığı tatlı besin", ((TextView) main.findViewById(R.id.tvFrgSoruGstSoru)).getText().toString());
    }

    @Test
    public void aRecreatedPlayViewStillChecksTheFilledAnswer() {
        db.insertQuestion(1, 1, 3, 0, 0, 5, "Suyun donarak katılaşmış hâli", "BUZ", "Z;;K;;U;;B", "Soğuk içeceklere atılır.");
        ActMain main = start();
        QuestionFragment2 play = play(main);
        // B is entered before the view is made again; the later taps must still produce a checked
        // BUZ answer and its dialog.
        tap(play.letterList, 3);
        // the view is made again, as when the page comes back from a back stack
        main.getSupportFragmentManager().beginTransaction().detach(play).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(play).commitNow();
        tap(play.letterList, 3, 2, 0);
        assertEquals("BUZ", text(ShadowDialog.getLatestDialog(), R.id.tvDialogText));
    }

    @Test
    public void cellsGiveLettersBackWrongAnswersKeepThemAndHintHelpRaiseThePoints() {
        // A two-word answer: its 9 letters are split into the rows YAPAY and UYDU, as the rows
        // helper below shows for this answer.
        db.insertQuestion(13, 3, 10, 0, 3, 15, "İnsan yapımı araç", "YAPAY UYDU", "Y;;A;;P;;A;;Y;;U;;Y;;D;;U", "Ay bunun doğal olanıdır.");
        ActMain main = start();
        QuestionFragment2 play = play(main);

        // Hint and help are used before any letter is entered. The hint shows the stored hint
        // text; help turns the bonus on with 3 extra points and puts 10 and 3 into its message.
        main.findViewById(R.id.btnFrgSoruGstIpucu).performClick();
        assertTrue(play.hintUsed);
        assertEquals("Ay bunun doğal olanıdır.", latest().getContentText());
        main.findViewById(R.id.btnFrgSoruGstYardim).performClick();
        assertTrue(play.bonusEnabled);
        assertEquals(3, play.extraPoints);
        assertEquals(app.getString(R.string.msjYardim, 10, 3), latest().getContentText());

        // These taps enter A, Y, P, A, Y, U, Y, D, U. Row one reads AYPAY instead of YAPAY, so the
        // wrong-answer message shows, and all 9 letters stay in their cells.
        tap(play.letterList, 1, 0, 2, 3, 4, 5, 6, 7, 8);
        assertEquals(app.getString(R.string.msjCevapYanlis), latest().getContentText());
        assertEquals("AYPAY", labels(play.answerCells1));
        assertEquals(9, play.filledCount);

        // Tapping a filled cell gives its letter back. The first cell of row two drops its U,
        // which unchecks letter 5. Then the first two cells of row one drop A and Y, which leaves
        // PAY.
        tap(play.answerList2, 0);
        assertEquals("YDU", labels(play.answerCells2));
        assertFalse(play.letters.get(5).checked);
        tap(play.answerList1, 0, 1);
        assertEquals("PAY", labels(play.answerCells1));
        assertFalse(play.letters.get(0).checked || play.letters.get(1).checked);

        // Letters 0, 1 and 5 (Y, A, U) go into the emptied cells first, which gives YAPAY and
        // UYDU, the right answer.
        tap(play.letterList, 0, 1, 5);
        Dialog right = ShadowDialog.getLatestDialog();
        // 15 + hint 2 x 15 + bonus 3 x 15 + the bonus 3
        assertEquals("+93", text(right, R.id.tvDialogAltinSayisi));
        // Closing with the close icon instead of continue awards nothing: gold stays at 0, since
        // it was never set in this test, and the question's status stays 0.
        right.findViewById(R.id.ivDialogKapat).performClick();
        assertFalse(right.isShowing());
        assertEquals(0, pref(R.string.shAltinSayi));
        assertEquals(0, db.getQuestionById(1).get(0).status);
    }

    @Test
    public void soundOnStartsTheLoopingMusicAndLetterEffectsSoundOffNeither() throws Exception {
        // the host is told of the app's sounds, as a device finds them in the app
        for (Field raw : R.raw.class.getFields()) {
            // MediaInfo(100, 0) gives every raw sound a duration of 100 ms and no preparation
            // delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                    + raw.getInt(null)), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        db.insertQuestion(1, 1, 3, 0, 0, 5, "Suyun donarak katılaşmış hâli", "BUZ", "Z;;K;;U;;B", "Soğuk içeceklere atılır.");
        // music is a static field that outlives an activity, so it is cleared before the first
        // pass; otherwise a player left over from another test could count as playing.
        SoundHelper.music = null;
        // Sound off is tried first, then sound on, each with a fresh ActMain. The 2000 ms idle
        // gives the looping music time to start.
        for (boolean on : new boolean[] {false, true}) {
            prefs.saveBoolean(app, app.getString(R.string.shSes), on);
            ActMain main = start();
            idle(2000);
            assertEquals(on, SoundHelper.music != null && SoundHelper.music.isPlaying() && SoundHelper.music.isLooping());
            QuestionFragment2 play = play(main);
            tap(play.letterList, 0);
            // With sound on, a tapped letter plays an effect; with sound off, neither the music
            // nor the effect plays.
            assertEquals(on, play.sounds.isEffectPlaying(app));
        }
    }

    @Test
    public void splitWordsPutsOneToThreeWordsIntoOneOrTwoRows() {
        // Each expected string is row one, row two and then the letter total. A space takes a cell
        // but is not counted: KARA KUTU gives 9 cells in one row and 8 letters.
        assertEquals("___||3", rows("BUZ"));
        assertEquals("____ ____||8", rows("KARA KUTU"));
        // Here the space is dropped and each word takes its own row: 5 + 4 = 9.
        assertEquals("_____|____|9", rows("YAPAY UYDU"));
        // Two words can share a row: KIRK stands alone, then YILDA and BİR are joined by a space,
        // 4 + 5 + 3 = 12.
        assertEquals("____|_____ ___|12", rows("KIRK YILDA BİR"));
        assertEquals("______ _____|_|12", rows("ABCDEF GHIJK L"));
        assertEquals("_ ______|______|13", rows("A BCDEFG HIJKLM"));
        // Four words cannot be split, so splitWords returns false and rows gives null.
        assertNull(rows("A B C D"));
    }

    @Test
    public void pagesAskForFiftyThenAHundredFromTheSavedOffsetAndShowTheServersRefusal() throws Exception {
        // No member reference is saved, so the server refuses, and its not-found message shows in
        // a warning dialog.
        server = Server.start();
        ActMain main = start();
        idle(2000);
        Server.idleUntil(() -> showing("Üye bulunamadı."));
        assertEquals(app.getString(R.string.msjUyari), latest().getTitleText());

        // With one level stored and no questions, the question request starts at 0 and asks for
        // 50.
        db.insertLevel(1, 0, 5, 0, "Başlangıç", "Kolay");
        Map<String, String> params = askQuestions(main);
        assertEquals("0", params.get("bas"));
        assertEquals("50", params.get("lmt"));

        // Once a question is stored and the saved offset is 15, the request starts from 15 and
        // asks for 100.
        db.insertQuestion(1, 1, 3, 1, 0, 5, "Suyun donarak katılaşmış hâli", "BUZ", "Z;;U;;B", "Soğuk.");
        prefs.saveInt(app, app.getString(R.string.shSoruLimitBasla), 15);
        params = askQuestions(main);
        assertEquals("15", params.get("bas"));
        assertEquals("100", params.get("lmt"));
    }

    @Test
    public void withoutNetworkOrServerThePageOffersRetryOrLeave() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The current network info is kept so that it can be restored for the second half of the
        // test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the page shows the no-internet dialog. Confirm retries with a
        // new QuestionFragment; cancel finishes ActMain.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActMain main = start();
        Fragment first = page(main);
        idle(2000);
        assertEquals(app.getString(R.string.msjInternetYok), latest().getContentText());
        latest().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle(10);
        assertNotSame(first, page(main));
        assertTrue(page(main) instanceof QuestionFragment);
        idle(2000);
        latest().getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        assertTrue(main.isFinishing());

        // The network is back but no server was started, so the page reports the server as closed,
        // and confirm finishes the second ActMain.
        shadowOf(cm).setActiveNetworkInfo(online);
        ActMain second = start();
        idle(2000);
        assertEquals(app.getString(R.string.msjSunucuKapali), latest().getContentText());
        latest().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void noNewQuestionsCongratulatesThenSaysTheServerHasNone() throws Exception {
        server = Server.start();
        prefs.saveString(app, app.getString(R.string.shUyeReferans), Server.register().getString("ref"));
        // An offset of 15 equals the server's 15 questions, so nothing is left to fetch. A
        // congratulations dialog comes first, then, after confirm, the server's no-questions
        // message stays showing.
        prefs.saveInt(app, app.getString(R.string.shSoruLimitBasla), 15);
        start();
        idle(2000);
        Server.idleUntil(() -> showing(app.getString(R.string.msjSoruKalmadi)));
        assertEquals(app.getString(R.string.msjTebrikler), latest().getTitleText());
        latest().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals(app.getString(R.string.msjSunucuSoruYok), latest().getContentText());
        assertTrue(latest().isShowing());
    }

    @Test
    public void failedOrUnreadableRepliesCloseTheLoadingDialogWithAToast() throws Exception {
        // reachable, but every request is answered with an error, then with a body the app can't read
        String[] body = {null};
        // Bound to loopback on ayrUygUrl's port so the app's requests reach this server; a backlog
        // of 0 means the system default.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Uri.parse(app.getString(R.string.ayrUygUrl)).getPort()), 0);
        failing.createContext("/", ex -> {
            byte[] reply = body[0] == null ? new byte[0] : body[0].getBytes(StandardCharsets.UTF_8);
            // The root path always gets 200, so the server counts as reachable. Other paths get
            // 500 until body is set, and after that every request gets 200 with that body. A
            // length of -1 sends no body.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/") || body[0] != null ? 200 : 500,
                    reply.length == 0 ? -1 : reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        failing.start();
        try {
            ActMain main = start();
            idle(2000);
            // The failed request ends in exactly one toast.
            Server.idleUntil(() -> ShadowToast.shownToastCount() == 1);
            assertEquals(app.getString(R.string.msjSunucuBaglantiYok), ShadowToast.getTextOfLatestToast());

            // With a level stored, the reopened page's request fails the same way and adds a
            // second toast.
            db.insertLevel(1, 0, 5, 0, "Başlangıç", "Kolay");
            reopen(main);
            Server.idleUntil(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals(app.getString(R.string.msjSunucuBaglantiYok), ShadowToast.getTextOfLatestToast());

            // a body that is no JSON, then a question that lacks its fields
            for (String reply : new String[] {"<html></html>", "{\"stt\":1,\"data\":[{\"sorID\":1}]}"}) {
                body[0] = reply;
                // A fresh local each round, so the lambda below can capture it.
                int shown = ShadowToast.shownToastCount();
                reopen(main);
                Server.idleUntil(() -> ShadowToast.shownToastCount() == shown + 1);
                assertEquals(app.getString(R.string.msjBiseylerTers), ShadowToast.getTextOfLatestToast());
                // After each unreadable reply, the page's loading dialog must also be closed.
                assertFalse(((QuestionFragment) page(main)).dialogHelper.dialog.isShowing());
            }
        } finally {
            // Stopped with no delay in finally, so a failed assertion does not leave the port
            // bound for later tests.
            failing.stop(0);
        }
    }

    /** Reopens the download page and returns the params of its question request once answered. */
    private Map<String, String> askQuestions(ActMain main) throws Exception {
        // The old dialog is dismissed first so that showing waits for the new page's refusal
        // instead of matching the old dialog.
        latest().dismiss();
        reopen(main);
        Server.idleUntil(() -> showing("Üye bulunamadı."));
        // Read once the refusal has arrived, so currentRequest is the question list request whose
        // params were sent.
        return ((QuestionListRequest) ((QuestionFragment) page(main)).currentRequest).getParams();
    }

    /** Opens a new download page and runs it past its 2000 ms start. */
    private void reopen(ActMain main) {
        // This is the event the pages send to open a fresh download page; idle(10) lets the
        // transaction commit.
        main.onFragmentEvent("gitSoruGetir", null);
        idle(10);
        idle(2000);
    }


    /**
     * setup runs the activity through create, start and resume, so the first page is attached when
     * this returns.
     */
    private ActMain start() {
        return Robolectric.buildActivity(ActMain.class).setup().get();
    }

    /** Opens the next unanswered question's play page, as the download page asks. */
    private QuestionFragment2 play(ActMain main) {
        // idle(10) lets ActMain commit the page change before the page is read.
        main.onFragmentEvent("siradakiSoru", null);
        idle(10);
        return (QuestionFragment2) page(main);
    }

    private Fragment page(ActMain main) {
        // The current page is whichever fragment fills flActMainSayfa.
        return main.getSupportFragmentManager().findFragmentById(R.id.flActMainSayfa);
    }

    private void idle(long ms) {
        // Moves the paused main looper's clock forward and runs every task that falls due within
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int pref(int key) {
        // Preferences are keyed by a resource string's text, as the app stores them.
        return prefs.getInt(app, app.getString(key));
    }

    private SweetAlertDialog latest() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private boolean showing(String content) {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only when the newest dialog is a SweetAlertDialog that is still showing exactly
        // this content text.
        return d instanceof SweetAlertDialog && d.isShowing() && content.equals(((SweetAlertDialog) d).getContentText());
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks the list's cells at these positions, laying the list out before each click. */
    private void tap(RecyclerView list, int... positions) {
        for (int p : positions) {
            // findViewHolderForAdapterPosition returns null for cells that are not laid out yet,
            // so the looper runs a step before each click.
            idle(1);
            list.findViewHolderForAdapterPosition(p).itemView.performClick();
        }
    }

    private String labels(ArrayList<Option> cells) {
        StringBuilder b = new StringBuilder();
        // Joins the cells' labels in row order.
        for (Option o : cells) b.append(o.label);
        return b.toString();
    }

    /** The cells splitWords builds, "_" for a letter and " " for a space, rows split by "|". */
    private String rows(String answer) {
        // splitWords is run on a fresh, unattached fragment with answerText set directly.
        QuestionFragment2 f = new QuestionFragment2();
        f.answerText = answer;
        // False means the answer cannot be split, which rows reports as null.
        if (!f.splitWords()) return null;
        StringBuilder b = new StringBuilder();
        for (Option o : f.answerCells1) b.append(o.visible ? " " : "_");
        b.append("|");
        for (Option o : f.answerCells2) b.append(o.visible ? " " : "_");
        return b.append("|").append(f.totalLetters).toString();
    }
}
