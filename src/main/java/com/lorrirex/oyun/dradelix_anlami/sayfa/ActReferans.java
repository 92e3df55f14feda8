/*
 * All state is read from settings in onCreate: the member's referral code shown in tvCode, and the
 * member reference held for the handlers. The check, share and back controls each get a handler
 * holding this screen, and referralStatus starts at 0.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.StringRequest;
import com.lorrirex.oyun.dradelix_anlami.R;

import app.dialog.ReferansCheckListener;
import app.dialog.ReferansDelayedClick;
import app.dialog.ShareReferansClick;
import app.util.AnimationHelper;
import app.util.DialogHelper;
import app.util.FeedbackHelper;
import app.util.PrefsHelper;

/**
 * Referral screen: the member's own code to share, and a friend's code to check. referralStatus
 * goes back to the main screen under sonuc_referans.
 */
public class ActReferans extends AppCompatActivity {
    public Context context = this;
    public AnimationHelper helperAction = new AnimationHelper();
    public FeedbackHelper feedbackHelper = new FeedbackHelper();
    public PrefsHelper preferences = new PrefsHelper();
    public DialogHelper dialogHelper = new DialogHelper();
    /**
     * Built in the field initializer with this screen, which is the activity its exit finishes.
     */
    public ExitHelper exitHelper = new ExitHelper(this);
    public StringRequest request;
    public TextView tvCode;
    public EditText referralCodeInput;
    /**
     * Empty until onCreate runs; an unset code reads as an empty string, so the code view then
     * shows nothing.
     */
    public String referralCode = "";
    public String memberReference = "";
    /**
     * Sent back to the main screen under sonuc_referans; 0 until something sets it.
     */
    public int referralStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_referans);
        referralCode = preferences.getString(context, getString(R.string.shUyeReferansKod));
        memberReference = preferences.getString(context, getString(R.string.shUyeReferans));
        tvCode = findViewById(R.id.tvActRefKod);
        tvCode.setText(referralCode);
        referralCodeInput = findViewById(R.id.etActRefKod);
        Button btnCheck = findViewById(R.id.btnActRefKontrol);
        // The button is passed to its handler together with the screen.
        btnCheck.setOnClickListener(new ReferansCheckListener(this, btnCheck));
        findViewById(R.id.btnActRefPaylas).setOnClickListener(new ShareReferansClick(this));
        findViewById(R.id.ivActRefGeri).setOnClickListener(new ReferansDelayedClick(this));
    }
}
