/*
 * onCreate builds the banners and ads, reads the gold from settings into coinCount and the text
 * view through refreshUi, then shows the download page. The pages drive navigation through
 * onFragmentEvent, while the questions and ad screens come back through onActivityResult, which
 * always reloads the gold at the end. Every page change goes through showPage, which swaps the
 * fragment in one container, so only one page is shown at a time.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.Question;
import app.db.QuizRepository;
import app.dialog.AdListener;
import app.dialog.AdLoadListener;
import app.dialog.AdOpenListener;
import app.dialog.DialogCloseListener;
import app.dialog.LevelClick;
import app.dialog.MainCallback;
import app.dialog.MainClick;
import app.dialog.MenuDialogClick;
import app.dialog.QuestionClick;
import app.dialog.ReferansMenuClick;
import app.dialog.ShareListener;
import app.quiz.QuizHost;
import app.quiz.question.QuestionFragment;
import app.quiz.question.QuestionFragment2;
import app.util.AnimationHelper;
import app.util.FeedbackHelper;
import app.util.PrefsHelper;

/**
 * Main screen: the gold count, the banners and the menu, with the question pages below them.
 * The download page (QuestionFragment) and the play page (QuestionFragment2) ask it by event for
 * the next page.
 */
public class ActMain extends AppCompatActivity implements QuizHost {
    /**
     * Request codes for the screens started for a result; onActivityResult acts only on
     * REQUEST_QUESTION and REQUEST_AD.
     */
    public final int REQUEST_LEVEL = 1;
    public final int REQUEST_QUESTION = 2;
    public final int REQUEST_REFERRAL = 3;
    public final int REQUEST_AD = 4;
    /**
     * The activity itself, passed to helpers and pages as their context.
     */
    public Context context = this;
    public AnimationHelper helperAction = new AnimationHelper();
    public FeedbackHelper feedbackHelper = new FeedbackHelper();
    public PrefsHelper preferences = new PrefsHelper();
    /**
     * Interstitial shown on the reklamGosterGecis event; it is loaded once in onCreate.
     */
    public InterstitialAd rewardAdHandler;
    public LinearLayoutCompat lytBannerCoin, lytBannerLevel, lytBannerQuestion;
    public ImageView ivMenu;
    public TextView tvCoin;
    /**
     * Copy of the stored gold made by refreshUi; the ad reward is added to this copy, so it must
     * be current before a reward is saved.
     */
    public int coinCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the chosen mode is in place when the activity builds its
        // views.
        applyNightMode();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_main);
        tvCoin = findViewById(R.id.tvActMainAltin);
        lytBannerCoin = findViewById(R.id.lytActMainAltin);
        lytBannerLevel = findViewById(R.id.lytActMainSeviye);
        lytBannerQuestion = findViewById(R.id.lytActMainSoru);
        ivMenu = findViewById(R.id.ivActMainMenu);
        // Each banner and the menu icon get their own handler, which holds this activity.
        lytBannerCoin.setOnClickListener(new MainClick(this));
        lytBannerLevel.setOnClickListener(new LevelClick(this));
        lytBannerQuestion.setOnClickListener(new QuestionClick(this));
        ivMenu.setOnClickListener(new MenuDialogClick(this));

        // reklamlar
        AdView adView = findViewById(R.id.adActMainBanner);
        adView.setAdListener(new AdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        // Loaded once here; reklamGosterGecis shows it only if loading has finished.
        rewardAdHandler = new InterstitialAd(context);
        rewardAdHandler.setAdListener(new AdLoadListener(this));
        rewardAdHandler.loadAd(new AdRequest.Builder().build());
        // The shared rewarded video instance also gets this screen's callback.
        MobileAds.getRewardedVideoAdInstance(context).setRewardedVideoAdListener(new MainCallback(this));

        // The gold is shown first, then the download page is added.
        refreshUi();
        openDownloadPage();
    }

    public void refreshUi() {
        coinCount = preferences.getInt(context, getString(R.string.shAltinSayi));
        // Unset gold reads 0, so the view shows 0.
        tvCoin.setText("" + coinCount);
    }

    public void applyNightMode() {
        // An unset shGeceModu reads false, which gives day mode.
        if (preferences.getBoolean(context, getString(R.string.shGeceModu))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Full-screen dialog of the ways to earn gold: an ad, a share, or a friend's referral code.
     */
    public static void showCoinDialog(ActMain p) {
        final Dialog dialog = new Dialog(p.context, R.style.AppTheme_dialogSlideAnim);
        dialog.setContentView(R.layout.dialog_altin);
        ImageView ivClose = dialog.findViewById(R.id.ivDialogKapat);
        LinearLayoutCompat lytAd = dialog.findViewById(R.id.lytDialogAltinReklam);
        LinearLayoutCompat lytShare = dialog.findViewById(R.id.lytDialogAltinPaylas);
        LinearLayoutCompat lytReferral = dialog.findViewById(R.id.lytDialogAltinReferans);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not cancelable, so the back key and taps outside leave it open.
        dialog.setCancelable(false);
        dialog.show();
        // Listeners are set after show; each gets the screen, its own view and the dialog.
        ivClose.setOnClickListener(new DialogCloseListener(p, ivClose, dialog));
        lytAd.setOnClickListener(new AdOpenListener(p, lytAd, dialog));
        lytShare.setOnClickListener(new ShareListener(p, lytShare, dialog));
        lytReferral.setOnClickListener(new ReferansMenuClick(p, lytReferral, dialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result only reloads the gold below. For the ad reward the sum uses
        // coinCount from the last refresh: with 25 stored, 35 is saved, and refreshUi then shows
        // 35.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_QUESTION && data.getIntExtra("sonuc_soru", 0) == 1) {
                // Opens the play page only when the questions screen sent 1 under sonuc_soru.
                openQuestionPage();
            } else if (requestCode == REQUEST_AD && data.getIntExtra("sonuc_reklam", 0) == 1) {
                // izlenen reklam 10 altin
                preferences.saveInt(context, getString(R.string.shAltinSayi), coinCount + 10);
            }
        }
        // sonuc_referans: the referral screen has already stored its gold
        refreshUi();
    }

    @Override
    public void onFragmentEvent(String name, HashMap<String, String> params) {
        // Event names that match none of these do nothing; params is never read.
        if (name.equals("siradakiSoru")) {
            refreshUi();
            // Takes the first question that getQuestionsByStatus(false, 1) returns, the same call
            // the questions screen uses for its active question.
            ArrayList<Question> next = new QuizRepository(context).getQuestionsByStatus(false, 1);
            // When none is left, it goes back to the download page.
            if (next.isEmpty()) {
                openDownloadPage();
            } else {
                // Stored before the page opens; the questions screen reads this key as the current
                // question.
                preferences.saveInt(context, getString(R.string.shAktifSoruID), next.get(0).id);
                openQuestionPage();
            }
        } else if (name.equals("gitSoruGetir")) {
            openDownloadPage();
        } else if (name.equals("cikisYap")) {
            // Ends only this activity.
            finish();
        } else if (name.equals("reklamGosterGecis")) {
            // If the interstitial has not loaded yet, the event is dropped.
            if (rewardAdHandler.isLoaded()) {
                rewardAdHandler.show();
            }
        }
    }

    public void openDownloadPage() {
        // Each call makes a new page, and its context and ready flag are set before it is shown.
        QuestionFragment page = new QuestionFragment();
        page.context = context;
        page.isReady = true;
        showPage(page);
    }

    public void openQuestionPage() {
        QuestionFragment2 page = new QuestionFragment2();
        page.context = context;
        page.ready = true;
        showPage(page);
    }

    public void showPage(Fragment page) {
        // commitAllowingStateLoss lets the swap happen after the state was saved, as when a reply
        // arrives in the background, at the cost of losing the change if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.flActMainSayfa, page).commitAllowingStateLoss();
    }
}
