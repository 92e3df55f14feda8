/*
 * onCreate reads the member and app ids from settings, sets up a five-column grid and fills it
 * through loadQuestion, and this screen receives picks as the adapter's listener. openNextQuestion
 * asks for confirmation and handleConfirm queues the download; both are static and take the
 * screen. handleConfirm shows a progress dialog held by dialogHelper and queues one SoruRequest
 * whose reply and error listeners get that same dialog.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.ArrayList;

import app.data.Question;
import app.db.QuizRepository;
import app.dialog.ConnectionErrorListener;
import app.dialog.SoruBackListener;
import app.dialog.SoruDialogConfirm;
import app.dialog.SoruDialogDismiss;
import app.dialog.SoruDismissListener;
import app.dialog.SoruRequest;
import app.dialog.SoruResponseListener;
import app.dialog.SoruTimeCheckListener;
import app.listeners.QuestionClickListener;
import app.util.AnimationHelper;
import app.util.DialogHelper;
import app.util.FeedbackHelper;
import app.util.PrefsHelper;
import app.util.QuestionHelper;
import app.util.RequestQueueManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import dradelix.adapters.QuestionAdapter;

/**
 * Questions screen: the stored questions in a grid, and the check for new ones. A picked question
 * goes back to the main screen under sonuc_soru.
 */
public class ActSoru extends AppCompatActivity implements QuestionClickListener {
    public Context context = this;
    public AnimationHelper helperAction = new AnimationHelper();
    public FeedbackHelper feedbackHelper = new FeedbackHelper();
    public PrefsHelper preferences = new PrefsHelper();
    public DialogHelper dialogHelper = new DialogHelper();
    public QuestionHelper questionHelper = new QuestionHelper();
    /**
     * Set in onCreate, before loadQuestion uses it.
     */
    public QuizRepository database;
    public ArrayList<Question> questions = new ArrayList<>();
    public RecyclerView rvQuestions;
    /**
     * The one pending question request; handleConfirm cancels it before replacing it.
     */
    public StringRequest request;
    /**
     * uyeRef, pid and vid are read once in onCreate; unset values are empty strings.
     */
    public String uyeRef = "";
    public String pid = "";
    public String vid = "";
    /**
     * Offset reloaded from shSoruLimitBasla in handleConfirm; 0 when unset.
     */
    public int questionStart = 0;
    public int questionLimit = 100;
    /**
     * 0 when no question is unsolved.
     */
    public int activeQuestionId = 0;
    public int currentQuestionId = 0;
    public int changeState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_soru);
        database = new QuizRepository(context);
        uyeRef = preferences.getString(context, getString(R.string.shUyeReferans));
        pid = preferences.getString(context, getString(R.string.shUygId));
        vid = preferences.getString(context, getString(R.string.shUygVID));
        rvQuestions = findViewById(R.id.rvActSoru);
        // Five questions per row.
        rvQuestions.setLayoutManager(new GridLayoutManager(context, 5));
        Button btnCheck = findViewById(R.id.btnActSoruKontrol);
        btnCheck.setOnClickListener(new SoruTimeCheckListener(this, btnCheck));
        findViewById(R.id.ivActSoruGeri).setOnClickListener(new SoruBackListener(this));
        // Runs last, as it needs database and rvQuestions set above.
        loadQuestion();
    }

    /**
     * The question on the main screen is the current one; the first unsolved one is the active
     * one, shown with the alarm icon.
     */
    public void loadQuestion() {
        // Unset gives 0.
        currentQuestionId = preferences.getInt(context, getString(R.string.shAktifSoruID));
        ArrayList<Question> unsolved = database.getQuestionsByStatus(false, 1);
        activeQuestionId = unsolved.isEmpty() ? 0 : unsolved.get(0).id;
        questions = database.getQuestions();
        QuestionAdapter adapter = new QuestionAdapter(context, questions, activeQuestionId);
        // Set after construction, so the adapter reports picks to this screen.
        adapter.listener = this;
        // A new adapter on each call, so calling it again reloads the whole grid.
        rvQuestions.setAdapter(adapter);
    }

    public static void openNextQuestion(ActSoru p) {
        // Warning dialog whose confirm and cancel buttons each get a handler holding this screen.
        p.dialogHelper.createDialog(p.context, p.getString(R.string.msjBilgi), p.getString(R.string.msjSoruIndir), p.getString(R.string.swtUyari))
                .setConfirmButton(p.getString(R.string.btnTamam), new SoruDialogConfirm(p))
                .setCancelButton(p.getString(R.string.btnIptal), new SoruDialogDismiss(p))
                .show();
    }

    /**
     * Asks the server for the next page of questions from the saved offset.
     */
    public static void handleConfirm(ActSoru p) {
        // The network is checked first, so the blocking server check runs only when online; that
        // check can hold the calling thread for several seconds.
        if (p.helperAction.isNetworkAvailable(p.context) && p.helperAction.isUrlAvailable(p.getString(R.string.ayrUygUrl))) {
            // Made through dialogHelper, so dismissDialog can close it, as can the listeners it is
            // given below.
            SweetAlertDialog progress = p.dialogHelper.createProgressDialog(p.context, p.getString(R.string.msjBilgiKontrolEdiliyor));
            progress.show();
            // Gives 0 when no offset has been saved.
            p.questionStart = p.preferences.getInt(p.context, p.getString(R.string.shSoruLimitBasla));
            // Any request still pending is cancelled first, so only the new request's listeners
            // are called.
            p.dialogHelper.cancelRequest(p.request);
            // The server base URL followed by the list method's path.
            String url = p.getString(R.string.ayrUygUrl) + p.getString(R.string.mtdSoruListesi);
            p.request = new SoruRequest(p, Request.Method.POST, url, new SoruResponseListener(p, progress), new ConnectionErrorListener(p, progress));
            RequestQueueManager.getInstance(p.context).addToRequestQueue(p.request);
        } else {
            // Shown when offline or when the server does not answer with 200.
            p.dialogHelper.createDialog(p.context, p.getString(R.string.msjUyari), p.getString(R.string.msjSunucuBaglantiYok), p.getString(R.string.swtHata))
                    .setConfirmButton(p.getString(R.string.btnTamam), new SoruDismissListener(p))
                    .show();
        }
    }
}
