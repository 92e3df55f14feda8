/*
 * Builds the list once in onCreate from every level the repository returns, so later changes show
 * only when the screen is created again; the back icon gets SeviyeBackListener with this screen.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrirex.oyun.dradelix_anlami.R;

import app.db.QuizRepository;
import app.dialog.SeviyeBackListener;
import app.util.FeedbackHelper;
import dradelix.adapters.LevelAdapter;

/**
 * Levels screen: every stored level with its question counts.
 */
public class ActSeviye extends AppCompatActivity {
    public Context context = this;
    public FeedbackHelper feedbackHelper = new FeedbackHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_seviye);
        RecyclerView rvLevels = findViewById(R.id.rvActSeviye);
        // A single vertical column of levels.
        rvLevels.setLayoutManager(new LinearLayoutManager(context));
        rvLevels.setAdapter(new LevelAdapter(context, new QuizRepository(context).getLevels()));
        findViewById(R.id.ivActSevGeri).setOnClickListener(new SeviyeBackListener(this));
    }
}
