/*
 * Fragment that drives the question screen. While isReady is false, initialize keeps polling. Once
 * it is true, initialize reads the member and app ids and the question offset from preferences,
 * shows a loading dialog, and two seconds later handles sound and calls refreshData. refreshData
 * chooses the next step from the local store: it posts the level-list request, raises
 * "siradakiSoru" to the host, or calls fetchQuestionList to post a question-list request. On
 * success both response handlers store what arrived and call refreshData again, so the flow loops
 * until something can be shown or a dialog ends it.
 */
package app.quiz.question;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.quiz.QuizHost;
import app.data.Question;
import app.data.ScoreRecord;
import app.db.QuizRepository;
import app.util.AnimationHelper;
import app.util.DialogHelper;
import app.util.LibraryOnCompletionListener;
import app.util.PrefsHelper;
import app.util.RequestQueueManager;
import app.util.SoundHelper;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionFragment extends Fragment {

    public Context context;

    /**
     * Reloaded from questionStore.getLevels() on each refreshData call. An empty list sends
     * refreshData into the level-list branch.
     */
    public ArrayList<ScoreRecord> levels;
    /**
     * Holds the last store query made by refreshData. The response handler writes new questions to
     * the store, not to this list.
     */
    public ArrayList<Question> questions;
    public QuizRepository questionStore;
    public AnimationHelper uiHelper = new AnimationHelper();
    public DialogHelper dialogHelper = new DialogHelper();
    public PrefsHelper prefsStore = new PrefsHelper();
    public QuizHost host;
    public SoundHelper soundManager = new SoundHelper();
    /**
     * The last level- or question-list request. It is passed to dialogHelper.cancelRequest before
     * a new request replaces it, because after that the old one is no longer reachable from here.
     */
    public StringRequest currentRequest;

    /**
     * memberReference, productId and vendorId are read by the request classes' getParams at send
     * time. They start empty until initialize loads them from preferences.
     */
    public String memberReference = "";
    public String productId = "";
    public String vendorId = "";
    /**
     * Batch size sent as "lmt" and the cap on how many questions one reply may store. refreshData
     * sets 50 when the store has no questions and 100 otherwise.
     */
    public int questionLimit = 0;
    /**
     * Offset sent as "bas". It advances by the number of questions each reply actually stores and
     * is saved to preferences, so a later run resumes after them.
     */
    public int questionStart = 0;
    /**
     * Gate polled by initialize. Until it is true, no preferences, dialogs, sounds or requests are
     * touched.
     */
    public boolean isReady = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_soru_getir, container, false);
        // host is the result of getActivity() cast to QuizHost. A host of another type throws
        // ClassCastException here.
        this.host = (QuizHost) this.getActivity();

        this.initialize(view);
        return view;
    }

    /**
     * Sets up the screen only once isReady is true. Each earlier call just schedules another
     * attempt with the same root view.
     */
    public final void initialize(final View view) {

        if (!isReady) {

            // not ready yet: try again shortly
            Handler handler = new Handler();
            // The Runnable calls initialize again after 200 ms on the calling thread's looper.
            // Each attempt posts at most one follow-up, so polling goes on until isReady is true.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initialize(view);
                }
            }, 200);

        } else {

            this.questionStore = new QuizRepository(this.context);
            this.questions = new ArrayList<>();
            this.levels = new ArrayList<>();

            this.memberReference  = this.prefsStore.getString(this.context, this.getString(R.string.shUyeReferans));
            this.questionStart    = this.prefsStore.getInt(this.context, this.getString(R.string.shSoruLimitBasla));
            // Offsets below 1 become 0. For example, -5 becomes 0, while 0 and 87 pass unchanged.
            if (this.questionStart < 1)
                this.questionStart = 0;
            this.productId        = this.prefsStore.getString(this.context, this.getString(R.string.shUygId));
            this.vendorId         = this.prefsStore.getString(this.context, this.getString(R.string.shUygVID));

            // This loading dialog stays up across the two-second delay and any requests that
            // follow. Later steps close it only through dialogHelper.dismissDialog.
            SweetAlertDialog loadingDialog = this.dialogHelper.createProgressDialog(this.context, this.getString(R.string.msjSeviyeKontrolEdiliyor));
            loadingDialog.show();

            final Button btnCheck = view.findViewById(R.id.btnFrgSoruGetirSoruKontrol);
            // The check button reruns refreshData with this same root view, so the user can retry
            // after a dialog has ended the flow.
            btnCheck.setOnClickListener(new CheckButtonClickListener(this, btnCheck, view));

            Handler handler = new Handler();
            // Sound and the first refreshData run two seconds after setup, not immediately.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // sesler

                    QuestionFragment.this.soundManager.loadSoundLevel(QuestionFragment.this.context);

                    // This depends on soundLevel being loaded just above. Music starts only when
                    // none is playing and the level is above 0.
                    if (!QuestionFragment.this.soundManager.isMusicPlaying(QuestionFragment.this.context)) {
                        if (QuestionFragment.this.soundManager.soundLevel > 0) {
                            QuestionFragment.this.soundManager.startMusic(QuestionFragment.this.context);
                        }
                    }

                    // Seviye Bitti Sesi
                    if (!QuestionFragment.this.soundManager.isEffectPlaying(QuestionFragment.this.context)) {
                        // The effect needs soundLevel 2 or more and no effect already playing. For
                        // example, level 1 gets music but no effect.
                        if (QuestionFragment.this.soundManager.soundLevel >= 2) {

                            final MediaPlayer mp = MediaPlayer.create(
                                    QuestionFragment.this.context,
                                    R.raw.ses_seviye_bitti
                            );
                            mp.setOnCompletionListener(
                                    new LibraryOnCompletionListener(QuestionFragment.this.soundManager)
                            );
                            mp.start();
                        }
                    }

                    // Sıradaki soru

                    QuestionFragment.refreshData(QuestionFragment.this, view);
                }
            }, 2000);
        }
    }

    /**
     * Static step that picks the next action from the local store. The response handlers and the
     * check button call it again after each change, so it must handle any store state.
     */
    public static void refreshData(final QuestionFragment frgSoruGetir, final View view) {
        frgSoruGetir.levels = frgSoruGetir.questionStore.getLevels();
        // No levels are stored. After the connectivity checks, this branch either requests the
        // level list or shows a dialog, and it never shows questions.
        if (frgSoruGetir.levels.isEmpty()) {

            SweetAlertDialog sweetAlertDialog;
            int idBtnYesNo;
            SweetAlertDialog.OnSweetClickListener onClickListener;

            boolean networkAvailable = frgSoruGetir.uiHelper.isNetworkAvailable(frgSoruGetir.context);
            if (networkAvailable) {
                // Reachability is checked on the base URL alone, not on the level-list path.
                boolean serverReachable = frgSoruGetir.uiHelper.isUrlAvailable(frgSoruGetir.getString(R.string.ayrUygUrl));

                if (serverReachable) {

                    frgSoruGetir.dialogHelper.cancelRequest(frgSoruGetir.currentRequest);

                    String url = frgSoruGetir.getString(R.string.ayrUygUrl) + frgSoruGetir.getString(R.string.mtdSeviyeListesi);
                    // The handler gets the root view so it can call refreshData again with it once
                    // levels are stored.
                    frgSoruGetir.currentRequest = new LevelListRequest(
                            frgSoruGetir,
                            Request.Method.POST,
                            url,
                            new LevelListResponseHandler(frgSoruGetir, view),
                            new LevelListErrorListener(frgSoruGetir));

                    RequestQueueManager.getInstance(frgSoruGetir.context).addToRequestQueue(frgSoruGetir.currentRequest);
                    // The loading dialog stays open here. The response or error listener closes
                    // it.
                    return;

                } else {

                    // The loading dialog is closed first so it is not shown together with the
                    // warning.
                    frgSoruGetir.dialogHelper.dismissDialog();
                    sweetAlertDialog = frgSoruGetir.dialogHelper.createDialog(frgSoruGetir.context, frgSoruGetir.getString(R.string.msjUyari), frgSoruGetir.getString(R.string.msjSunucuKapali), frgSoruGetir.getString(R.string.swtHata));
                    sweetAlertDialog.show();

                    idBtnYesNo = R.string.btnTamam;
                    // Here the confirm button sends "cikisYap". In the offline branch the confirm
                    // button sends "gitSoruGetir" and a close button sends "cikisYap".
                    onClickListener = new LogoutConfirmListener(frgSoruGetir);
                }
            } else {

                frgSoruGetir.dialogHelper.dismissDialog();
                sweetAlertDialog = frgSoruGetir.dialogHelper.createDialog(frgSoruGetir.context, frgSoruGetir.getString(R.string.msjBilgi), frgSoruGetir.getString(R.string.msjInternetYok), frgSoruGetir.getString(R.string.swtBilgi));
                sweetAlertDialog.show();
                sweetAlertDialog.setCancelButton(frgSoruGetir.getString(R.string.btnKapat), new LogoutClickListener(frgSoruGetir));

                idBtnYesNo = R.string.btnTamam;
                onClickListener = new FetchQuestionClickListener(frgSoruGetir);
            }
            // Both dialog branches end here. The confirm button is attached after show(), with the
            // label and listener the branch chose.
            sweetAlertDialog.setConfirmButton(frgSoruGetir.getString(idBtnYesNo), onClickListener);

        } else {
            // Levels exist: load the questions, then either show one or fetch more.
            if (frgSoruGetir.questions.size() > 0) {
                frgSoruGetir.questions.clear();
            }
            frgSoruGetir.questions = frgSoruGetir.questionStore.getQuestions();

            // With no questions stored, the first batch asks for 50. Once any exist, each batch
            // asks for 100.
            boolean soruDoluMu = !frgSoruGetir.questions.isEmpty();
            if (soruDoluMu == false) {

                frgSoruGetir.questionLimit = 50;

            } else {

                frgSoruGetir.questionLimit = 100;
                // Soruları çek

                if (frgSoruGetir.questions.size() > 0) {
                    frgSoruGetir.questions.clear();
                }
                // Only questions returned by getQuestionsByStatus(false, 0) lead to
                // "siradakiSoru". If none are returned, control falls through to
                // fetchQuestionList.
                frgSoruGetir.questions = frgSoruGetir.questionStore.getQuestionsByStatus(false, 0);

                if (frgSoruGetir.questions.size() > 0) {
                    frgSoruGetir.dialogHelper.dismissDialog();

                    // next question check time: three minutes from now
                    long nextCheckTime = System.currentTimeMillis() + 3 * 60 * 1000;
                    // Stores the moment three minutes ahead as a decimal string of epoch
                    // milliseconds. For example, a current time of 1000000 stores "1180000".
                    frgSoruGetir.prefsStore.saveString(
                            frgSoruGetir.context,
                            frgSoruGetir.getString(R.string.shSoruKontrolZaman),
                            new StringBuilder("").append(nextCheckTime).toString()
                    );

                    // Sıradaki soruyu göster
                    try {
                        // Raised directly instead of through sendEvent, with the same
                        // catch-and-print handling.
                        frgSoruGetir.host.onFragmentEvent("siradakiSoru", null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    return;
                }
            }

            // Yeni Soruları çek
            frgSoruGetir.fetchQuestionList(view);
        }
    }

    /**
     * Requests a batch of questions using the current questionStart offset and questionLimit.
     */
    public final void fetchQuestionList(final View view) {

        SweetAlertDialog sweetAlertDialog;

        int idBtnYesNo;
        SweetAlertDialog.OnSweetClickListener onClickListener;

        // Same connectivity checks as the level branch of refreshData, but no failure dialog here
        // sends "cikisYap".
        boolean networkAvailable = this.uiHelper.isNetworkAvailable(this.context);
        if (networkAvailable) {
            boolean serverReachable = this.uiHelper.isUrlAvailable(this.getString(R.string.ayrUygUrl));

            if (serverReachable) {

                this.dialogHelper.cancelRequest(this.currentRequest);

                String url = this.getString(R.string.ayrUygUrl) + this.getString(R.string.mtdSoruListesi);

                // The handler advances questionStart and re-enters refreshData with this root
                // view.
                this.currentRequest = new QuestionListRequest(
                        this,
                        Request.Method.POST,
                        url,
                        new QuestionListResponseHandler(this, view),
                        new QuestionListErrorListener(this)
                );

                RequestQueueManager.getInstance(this.context).addToRequestQueue(this.currentRequest);
                // The loading dialog stays open until a question-list listener closes it.
                return;

            } else {

                this.dialogHelper.dismissDialog();
                sweetAlertDialog = this.dialogHelper.createDialog(this.context, this.getString(R.string.msjUyari), this.getString(R.string.msjSunucuKapali), this.getString(R.string.swtHata));
                sweetAlertDialog.show();
                idBtnYesNo = R.string.btnTamam;
                // When the server is unreachable, the confirm button only closes the dialog.
                onClickListener = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                };
            }
        } else {

            this.dialogHelper.dismissDialog();
            sweetAlertDialog = this.dialogHelper.createDialog(this.context, this.getString(R.string.msjBilgi), this.getString(R.string.msjInternetYok), this.getString(R.string.swtBilgi));
            sweetAlertDialog.show();
            // Offline, the close button only dismisses, and the confirm button below sends
            // "gitSoruGetir" to the host.
            sweetAlertDialog.setCancelButton(this.getString(R.string.btnKapat), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            idBtnYesNo = R.string.btnTamam;
            onClickListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    QuestionFragment.sendEvent(QuestionFragment.this, "gitSoruGetir", null);
                }
            };
        }

        sweetAlertDialog.setConfirmButton(this.getString(idBtnYesNo), onClickListener);
    }

    /**
     * args is not forwarded. onFragmentEvent always receives null, and exceptions are only printed.
     */
    public static void sendEvent(QuestionFragment questionFragment, String name, HashMap args) {
        try {
            questionFragment.host.onFragmentEvent(name, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
