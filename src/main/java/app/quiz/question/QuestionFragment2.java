/*
 * Shows one word-puzzle question. Once ready, it loads the active question, turns its
 * ";;"-separated option string into a grid of letter tiles, and splits the stored answer into one
 * or two rows of empty cells. Tapping a tile fills the first free cell, and tapping a filled cell
 * gives its tile back. When every non-space cell is filled, showResult rebuilds the typed answer
 * and compares it with the stored one. A correct answer opens a dialog whose listeners award
 * calculateScore's points, and moving on is reported to the host activity through sendEvent.
 */
package app.quiz.question;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import me.grantland.widget.AutofitTextView;

import com.lorrirex.oyun.dradelix_anlami.R;

import dradelix.adapters.LetterAnswerAdapter;
import dradelix.adapters.LetterChoiceAdapter;
import app.data.Option;
import app.data.Question;
import app.db.QuizRepository;
import app.util.AnimationHelper;
import app.util.DialogHelper;
import app.util.PrefsHelper;
import app.util.SoundHelper;
import app.util.LibraryOnCompletionListener;
import app.quiz.QuizHost;
import app.quiz.QuizView;

/**
 * Each adapter gets this fragment as its listener, so tile and cell taps end up in onLetterClick.
 */
public class QuestionFragment2 extends Fragment implements QuizView {

    /**
     * Set in onCreateView by casting the activity, so the hosting activity must implement QuizHost
     * or that cast throws.
     */
    public QuizHost host;
    /**
     * Must be usable before ready turns true, because setupQuestion uses it at once for the
     * repository, prefs and adapters.
     */
    public Context context;
    public QuizRepository database;

    public AnimationHelper animator = new AnimationHelper();
    public PrefsHelper prefs = new PrefsHelper();
    public DialogHelper dialogs = new DialogHelper();
    public SoundHelper sounds = new SoundHelper();

    /**
     * Holds the rows returned for the active id; only index 0 is read, as the current question.
     */
    public ArrayList<Question> questions = new ArrayList<>();

    /**
     * Letter tiles parsed from the question's options. A tile's code is the index of the cell it
     * fills within whichever row holds it, or -1, and checked marks it as placed.
     */
    public ArrayList<Option> letters = new ArrayList<>();
    /**
     * Cells of the first and second answer rows. A filled cell's code is the index of its tile in
     * letters, -1 while empty; answerCells2 stays empty when there is one row.
     */
    public ArrayList<Option> answerCells1 = new ArrayList<>();
    public ArrayList<Option> answerCells2 = new ArrayList<>();

    public AutofitTextView questionView;
    public RecyclerView answerList1, answerList2, letterList;
    public LetterChoiceAdapter letterAdapter;
    public LetterAnswerAdapter answerAdapter1, answerAdapter2;

    /**
     * ready gates setupQuestion's retry loop; the two answer flags are set only by splitWords and
     * tell every later step whether a second row exists.
     */
    public boolean ready = false, hasFirstAnswer = false, hasSecondAnswer = false;
    /**
     * Both feed calculateScore, where each multiplies the question's base points.
     */
    public boolean bonusEnabled = false, hintUsed = false;

    /**
     * totalLetters counts the answer's non-space characters and filledCount the cells currently
     * holding a tile; showResult runs when they become equal. extraPoints is added to the score
     * unchanged.
     */
    public int questionId = 0, totalLetters = 0, filledCount = 0, extraPoints = 0;

    /**
     * answerText is the stored answer that the typed one must equal; firstWord and secondWord are
     * the text of each row, and their lengths size the row adapters.
     */
    public String answerText = "", questionText = "", firstWord = "", secondWord = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_soru_goster, container, false);

        host = ((QuizHost) getActivity());

        questionView = view.findViewById(R.id.tvFrgSoruGstSoru);
        answerList1 = view.findViewById(R.id.rvFrgSoruGstCevapList1);
        answerList2 = view.findViewById(R.id.rvFrgSoruGstCevapList2);
        letterList = view.findViewById(R.id.rvFrgSoruGstHarfList);

        // setupQuestion may defer itself, so the view is returned even if the question is not
        // loaded yet.
        setupQuestion(view);

        return view;
    }

    public final void setupQuestion(final View view) {
        // Until ready is true, the else branch reposts this method every 200 ms with the same
        // view. Only a ready pass loads data and schedules the level-start sound.
        if (ready) {

            database = new QuizRepository(context);

            // The question to show comes from prefs, not from fragment arguments.
            questionId = prefs.getInt(context, getString(R.string.shAktifSoruID));

            sendEvent("reklamGosterGecis", null);

            Button helpButton = view.findViewById(R.id.btnFrgSoruGstYardim);
            helpButton.setOnClickListener(new HelpClickListener(this, helpButton));

            Button hintButton = view.findViewById(R.id.btnFrgSoruGstIpucu);
            hintButton.setOnClickListener(new HintClickListener(this, hintButton));

            // questionReady stays false unless every needed answer row gets an adapter; hintsReady
            // needs at least one letter tile.
            boolean questionReady = false, hintsReady = false;

            if (questions.size() > 0) {
                questions.clear();
            }

            // The lookup result replaces the list, so a question from an earlier pass is not kept.
            questions = database.getQuestionById(questionId);
            //Soru alindi.
            if (questions.size() > 0) {
                questionText = questions.get(0).text;
                questionView.setText(questions.get(0).text);

                String codes = questions.get(0).options;

                //Ipucu harflerini almayı dene.
                if (!TextUtils.isEmpty(codes)) {

                    if (letters.size() > 0) {
                        letters.clear();
                    }

                    // Example: options "A;;B;;C" give three tiles A, B and C, each unplaced and
                    // with code -1.
                    String[] codeLetters = codes.split(";;");
                    if (codeLetters.length > 0) {
                        for (String text : codeLetters) {
                            letters.add(new Option(text, -1, false));
                        }
                    }

                    if (letters.size() > 0) {
                        // Two rows laid out horizontally, so the tiles fill column by column.
                        letterList.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
                        letterList.setHasFixedSize(true);
                        letterAdapter = new LetterChoiceAdapter(context, letters, questions.get(0).letterCount);
                        letterAdapter.listener = this;
                        letterList.setAdapter(letterAdapter);
                        hintsReady = true;
                    }

                }
                //Ipucu harflerini almayi denedik, aldik.

                //Ekrana cevap uzunluguna gore hucreleri bas.
                if (hintsReady) {
                    // splitWords only sets these flags to true, appends cells and adds to
                    // totalLetters, so they are reset before each build, with the filled count.
                    totalLetters = 0;
                    filledCount = 0;
                    answerText = "";
                    firstWord = "";
                    secondWord = "";
                    hasFirstAnswer = false;
                    hasSecondAnswer = false;

                    //Ilk harf grubu, ya da tum cevap.
                    if (!TextUtils.isEmpty(answerText = questions.get(0).answer)) {
                        if (answerCells1.size() > 0) {
                            answerCells1.clear();
                        }
                        if (answerCells2.size() > 0) {
                            answerCells2.clear();
                        }

                        boolean firstListReady = false;
                        try {
                            // splitWords fills the cell lists and the answer flags; a false result
                            // leaves questionReady false and the question is skipped.
                            if (splitWords()) {
                                if (hasFirstAnswer) {
                                    if (answerCells1.size() > 0) {
                                        answerList1.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
                                        answerList1.setHasFixedSize(true);
                                        // The adapter gets the row's character count, spaces
                                        // included, and the id "cevap1", which is the id
                                        // onLetterClick matches for cell taps in this row.
                                        answerAdapter1 = new LetterAnswerAdapter(context, answerCells1, firstWord.length(), "cevap1");
                                        answerAdapter1.listener = this;
                                        answerList1.setAdapter(answerAdapter1);
                                        firstListReady = true;
                                    }
                                }
                                //Ilk grubun hucreleri olusmadiysa soru hazir degil.
                                if (!hasFirstAnswer || firstListReady) {
                                    // With a second row, the question is ready only if that row
                                    // also has cells; without one, readiness follows the first row
                                    // alone.
                                    if (hasSecondAnswer) {
                                        if (answerCells2.size() > 0) {
                                            answerList2.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
                                            answerList2.setHasFixedSize(true);
                                            answerAdapter2 = new LetterAnswerAdapter(context, answerCells2, secondWord.length(), "cevap2");
                                            answerAdapter2.listener = this;
                                            answerList2.setAdapter(answerAdapter2);
                                            questionReady = true;
                                        }
                                    } else {
                                        questionReady = firstListReady;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A failure partway through still counts the question as ready if the
                            // first row was built.
                            questionReady = firstListReady;
                        }

                    }
                }
                //Cevap uzunluguna gore hucreleri bastik.

            }

            //Soru, ya da ipucu bulunamadi, siradaki soruya gec.
            if (!questionReady) {
                // Reached when the question, its tiles, its answer or its rows could not be built.
                // The host is told to move on, and the delayed sound below still runs.
                nextQuestion();
            }
        }
        //Henuz hazir degil, bekle.
        else {
            // The retry Handler is bound to the calling thread's looper, so each retry runs on the
            // same thread as onCreateView.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setupQuestion(view);
                }
            }, 200);
            return;
        }

        //Seviye baslangicinda ses ac.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                sounds.loadSoundLevel(context);

                if (!sounds.isMusicPlaying(context)) {
                    if (sounds.soundLevel > 0) {
                        sounds.startMusic(context);
                    }
                }
                if (!sounds.isEffectPlaying(context)) {
                    if (sounds.soundLevel >= 2) {
                        MediaPlayer soundMedia = MediaPlayer.create(context, R.raw.ses_seviye_basla);
                        soundMedia.setOnCompletionListener(new LibraryOnCompletionListener(sounds));
                        soundMedia.start();
                    }
                }

            }
        }, 1000);
    }

    //Harf secenegi tiklanildiginda, ya da cevap hucresi tiklanildiginda cagrilir.
    public void onLetterClick(View view, int position, String clickId, String shortAnswer) {
        // Taps are ignored until the tiles and the first row exist, and with a second row that row
        // must exist too. The loops and adapter refreshes below use all of them.
        if (letters.size() <= 0) {
            return;
        }
        if (answerCells1.size() <= 0) {
            return;
        }
        if (hasSecondAnswer) {
            if (answerCells2.size() <= 0) {
                return;
            }
        }

        //Secenege tiklandi.
        if (clickId.equalsIgnoreCase("secenek")) {
            // Here position indexes letters; in the two cell branches it indexes the tapped row
            // instead.
            Option option = letters.get(position);

            // A placed tile (checked) cannot be placed twice.
            if (option.visible) {
                return;
            }
            if (option.checked) {
                return;
            }
            sounds.playSelectSound(context);

            boolean succeed = false;
            // The loop visits every cell, but succeed lets only the first empty, non-space,
            // unfilled cell take the tile. Cell and tile store each other's index so the tile can
            // be given back later.
            for (int a = 0; a < answerCells1.size(); a++) {
                Option option1 = answerCells1.get(a);
                if (!option1.visible) {
                    if (option1.label.equals("")) {
                        if (!option1.checked) {
                            if (!succeed) {
                                option1.label = option.label;
                                option1.code = position;
                                option1.checked = true;

                                option.code = a;
                                option.checked = true;
                                filledCount++;
                                succeed = true;
                            }
                        }
                    }
                }
            }
            // The second row is tried only when the first has no free cell. If neither has one,
            // nothing changes beyond the sound and the refresh.
            if (!succeed) {
                if (hasSecondAnswer) {
                    for (int a = 0; a < answerCells2.size(); a++) {
                        Option option2 = answerCells2.get(a);
                        if (!option2.visible) {
                            if (option2.label.equals("")) {
                                if (!option2.checked) {
                                    if (!succeed) {
                                        option2.label = option.label;
                                        option2.code = position;
                                        option2.checked = true;

                                        option.code = a;
                                        option.checked = true;
                                        filledCount++;
                                        succeed = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A full refresh is used because a tile and a cell in either row may both have
            // changed.
            letterAdapter.notifyDataSetChanged();
            answerAdapter1.notifyDataSetChanged();
            if (hasSecondAnswer) {
                answerAdapter2.notifyDataSetChanged();
            }

            // Example: for "kara kedi", totalLetters is 8 and the space cell is never filled, so
            // the eighth placed tile triggers the check. After a wrong answer, removing and
            // re-adding a tile checks again.
            if (filledCount == totalLetters) {
                showResult();
            }
        }
        //Harf hucresine tiklandi.
        else if (clickId.equalsIgnoreCase("cevap1")) {
            // Tapping a filled cell gives its tile back. The cell's code points into letters, both
            // sides are reset to unplaced with code -1, and the cell's label is cleared.
            Option option1 = answerCells1.get(position);

            if (option1.visible) {
                return;
            }
            if (!option1.checked) {
                return;
            }
            int letterID = option1.code;

            // An unfilled cell holds -1 and has no tile to give back.
            if (letterID < 0) {
                return;
            }
            sounds.playRemoveSound(context);

            letters.get(letterID).checked = false;
            letters.get(letterID).code = -1;

            option1.code = -1;
            option1.checked = false;
            option1.label = "";
            // filledCount drops below totalLetters again, so the next placed tile can run
            // showResult once more.
            filledCount--;

            letterAdapter.notifyDataSetChanged();
            answerAdapter1.notifyDataSetChanged();
        }
        //Harf hucresine tiklandi.
        else if (clickId.equalsIgnoreCase("cevap2")) {
            // Same as the first-row branch, but for cells of the second row.
            Option option2 = answerCells2.get(position);

            if (option2.visible) {
                return;
            }
            if (!option2.checked) {
                return;
            }
            int letterID = option2.code;

            if (letterID < 0) {
                return;
            }
            sounds.playRemoveSound(context);

            letters.get(letterID).checked = false;
            letters.get(letterID).code = -1;

            option2.code = -1;
            option2.checked = false;
            option2.label = "";
            filledCount--;

            letterAdapter.notifyDataSetChanged();
            answerAdapter2.notifyDataSetChanged();
        }
    }

    //Siradaki soruya gecilmesini bildirir.
    public final void nextQuestion() {
        // The host decides what the next question is; this fragment only raises the event.
        sendEvent("siradakiSoru", null);
    }

    //Tum hucreler dolunca cevabi kontrol eder.
    public final void showResult() {
        // Rebuilds the typed answer in the same shape as answerText: space cells add a space,
        // filled cells add their label, and one space joins the two rows. Example: "kirmizi elma"
        // is split into rows "kirmizi" and "elma", which rejoin as "kirmizi elma".
        StringBuilder userAnswerBuilder = new StringBuilder();

        //Harf secenearinden secilen harfleri al ve sakla.
        for (int a = 0; a < answerCells1.size(); a++) {
            if (answerCells1.get(a).visible) {
                userAnswerBuilder.append(" ");
            } else {
                userAnswerBuilder.append(answerCells1.get(a).label);
            }
        }
        if (hasSecondAnswer) {
            userAnswerBuilder.append(" ");
            for (int a = 0; a < answerCells2.size(); a++) {
                if (answerCells2.get(a).visible) {
                    userAnswerBuilder.append(" ");
                } else {
                    userAnswerBuilder.append(answerCells2.get(a).label);
                }
            }
        }

        String userAnswer = userAnswerBuilder.toString();

        //Cevap dogru.
        if (answerText.equals(userAnswer)) {
            try {
                final Dialog dialogTrue = new Dialog(context, R.style.AppTheme_dialogSlideAnim);
                dialogTrue.setContentView(R.layout.dialog_cevap_dogru);

                final ImageView closeButton = dialogTrue.findViewById(R.id.ivDialogKapat);
                final TextView answerView = dialogTrue.findViewById(R.id.tvDialogText);
                final TextView pointView = dialogTrue.findViewById(R.id.tvDialogAltinSayisi);
                final Button continueButton = dialogTrue.findViewById(R.id.btnDialogDevamEt);

                //Sistem arayuzu ve ekran gorunumu gizlenir.
                dialogTrue.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                dialogTrue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogTrue.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The dialog cannot be cancelled, so back presses and outside taps leave it open;
                // only the close icon or the continue button dismiss it.
                dialogTrue.setCancelable(false);

                //Dialog gorunuyor.
                dialogTrue.show();

                answerView.setText(answerText);

                //Cevap dogruysa, dogru sesi cal.
                sounds.loadSoundLevel(context);
                if (!sounds.isMusicPlaying(context)) {
                    if (sounds.soundLevel > 0) {
                        sounds.startMusic(context);
                    }
                }
                if (!sounds.isEffectPlaying(context)) {
                    if (sounds.soundLevel >= 2) {
                        MediaPlayer soundMedia = MediaPlayer.create(context, R.raw.ses_dogru);
                        soundMedia.setOnCompletionListener(new LibraryOnCompletionListener(sounds));
                        soundMedia.start();
                    }
                }

                // Computed once, then shown and handed to ContinueClickListener. Closing with the
                // icon instead awards nothing and leaves the question's status unchanged.
                final int points = calculateScore();
                pointView.setText("+" + points);

                closeButton.setOnClickListener(new DismissClickListener2(this, closeButton, dialogTrue));
                continueButton.setOnClickListener(new ContinueClickListener(this, continueButton, dialogTrue, points));

            } catch (Exception ex) {
                // Any failure while building the dialog is only logged: the cells stay filled and
                // no dialog appears.
                ex.printStackTrace();
            }

        }
        //Cevap yanlis.
        else {
            // The cells stay filled after a wrong answer; the player gives tiles back to try
            // again.
            dialogs.createDialog(
                    context,
                    getString(R.string.msjUzgunum),
                    getString(R.string.msjCevapYanlis),
                    getString(R.string.swtHata)
            ).show();

            sounds.playWrongSound(context);

        }
    }

    /**
     * Builds the answer cells from answerText and adds its non-space letter count to totalLetters.
     * It returns true only for one to three space-separated words, and it must run on freshly
     * cleared lists and counters because it only appends.
     */
    public final boolean splitWords() {
        try {
            int answerTextLength = answerText.length();

            //Boşlukla ayrılabilecek kelimeleri al.
            String[] splittedAnswerWords = answerText.split(" ");
            for (int a = 0; a < splittedAnswerWords.length; a++) {
                // Example: "ab cd" adds 2 + 2 = 4. Spaces are the split points and are never
                // counted.
                totalLetters += splittedAnswerWords[a].length();
            }

            //Tek cevap var, direk bastir.
            if (splittedAnswerWords.length == 1) {
                firstWord = answerText;
                hasFirstAnswer = true;
                // One cell per character: a space gets an Option built with true, which the click
                // and result code treat as a fixed space. Any other character gets an empty Option
                // built with false, which can be filled.
                for (int a = 0; a < firstWord.length(); a++) {
                    String letterText = firstWord.substring(a, a + 1);
                    if (!TextUtils.isEmpty(letterText)) {
                        if (letterText.equals(" ")) {
                            answerCells1.add(new Option("", -1, true));
                        } else {
                            answerCells1.add(new Option("", -1, false));
                        }
                    } else {
                        answerCells1.add(new Option("", -1, true));
                    }
                }
                return true;
            }
            //Iki kelime var.
            else if (splittedAnswerWords.length == 2) {

                //Kelimelerin uzunluklari 10 karakterden asagi cevabi bir tek sekilde goster.
                if (answerTextLength < 10) {
                    firstWord = answerText;
                    hasFirstAnswer = true;
                    for (int a = 0; a < firstWord.length(); a++) {
                        String letterText = firstWord.substring(a, a + 1);
                        if (!TextUtils.isEmpty(letterText)) {
                            if (letterText.equals(" ")) {
                                answerCells1.add(new Option("", -1, true));
                            } else {
                                answerCells1.add(new Option("", -1, false));
                            }
                        } else {
                            answerCells1.add(new Option("", -1, true));
                        }
                    }
                    return true;
                }
                //10 karakter ve uzeri, ayir.
                else {
                    firstWord = splittedAnswerWords[0];
                    secondWord = splittedAnswerWords[1];
                    hasFirstAnswer = true;
                    hasSecondAnswer = true;

                    for (int a = 0; a < firstWord.length(); a++) {
                        String letterText = firstWord.substring(a, a + 1);
                        if (!TextUtils.isEmpty(letterText)) {
                            if (letterText.equals(" ")) {
                                answerCells1.add(new Option("", -1, true));
                            } else {
                                answerCells1.add(new Option("", -1, false));
                            }
                        } else {
                            answerCells1.add(new Option("", -1, true));
                        }
                    }
                    for (int a = 0; a < secondWord.length(); a++) {
                        String letterText = secondWord.substring(a, a + 1);
                        if (!TextUtils.isEmpty(letterText)) {
                            if (letterText.equals(" ")) {
                                answerCells2.add(new Option("", -1, true));
                            } else {
                                answerCells2.add(new Option("", -1, false));
                            }
                        } else {
                            answerCells2.add(new Option("", -1, true));
                        }
                    }
                    return true;
                }

            }
            //Uc kelime var, kelimeleri iki gruba birlestirmeyi dene.
            else if (splittedAnswerWords.length == 3) {

                //Son iki kelimenin birlesimi 11 karakteri gecmiyor.
                if ((splittedAnswerWords[1].length() + splittedAnswerWords[2].length()) <= 11) {

                    //Ilk iki kelime birlesimi 10 karaktrden buyuk, ayir.
                    if ((splittedAnswerWords[0].length() + splittedAnswerWords[1].length()) > 10) {
                        // The joined pair keeps its space, which becomes a fixed space cell inside
                        // the first row.
                        firstWord = splittedAnswerWords[0] + " " + splittedAnswerWords[1];
                        secondWord = splittedAnswerWords[2];
                        hasFirstAnswer = true;
                        hasSecondAnswer = true;

                        for (int a = 0; a < firstWord.length(); a++) {
                            String letterText = firstWord.substring(a, a + 1);
                            if (!TextUtils.isEmpty(letterText)) {
                                if (letterText.equals(" ")) {
                                    answerCells1.add(new Option("", -1, true));
                                } else {
                                    answerCells1.add(new Option("", -1, false));
                                }
                            } else {
                                answerCells1.add(new Option("", -1, true));
                            }
                        }
                        for (int a = 0; a < secondWord.length(); a++) {
                            String letterText = secondWord.substring(a, a + 1);
                            if (!TextUtils.isEmpty(letterText)) {
                                if (letterText.equals(" ")) {
                                    answerCells2.add(new Option("", -1, true));
                                } else {
                                    answerCells2.add(new Option("", -1, false));
                                }
                            } else {
                                answerCells2.add(new Option("", -1, true));
                            }
                        }
                        return true;
                    }
                    //Ilk iki kelime birlesimi 10 karakteri gecmiyor, son ikisini birlestir.
                    else {
                        firstWord = splittedAnswerWords[0];
                        secondWord = splittedAnswerWords[1] + " " + splittedAnswerWords[2];
                        hasFirstAnswer = true;
                        hasSecondAnswer = true;

                        for (int a = 0; a < firstWord.length(); a++) {
                            String letterText = firstWord.substring(a, a + 1);
                            if (!TextUtils.isEmpty(letterText)) {
                                if (letterText.equals(" ")) {
                                    answerCells1.add(new Option("", -1, true));
                                } else {
                                    answerCells1.add(new Option("", -1, false));
                                }
                            } else {
                                answerCells1.add(new Option("", -1, true));
                            }
                        }
                        for (int a = 0; a < secondWord.length(); a++) {
                            String letterText = secondWord.substring(a, a + 1);
                            if (!TextUtils.isEmpty(letterText)) {
                                if (letterText.equals(" ")) {
                                    answerCells2.add(new Option("", -1, true));
                                } else {
                                    answerCells2.add(new Option("", -1, false));
                                }
                            } else {
                                answerCells2.add(new Option("", -1, true));
                            }
                        }
                        return true;
                    }

                }
                //Son iki kelime 11 karakterden uzun, ilk ikisini birlestir.
                else {
                    // The last two words are too long to share a row, so the first two are joined
                    // however long they are.
                    firstWord = splittedAnswerWords[0] + " " + splittedAnswerWords[1];
                    secondWord = splittedAnswerWords[2];
                    hasFirstAnswer = true;
                    hasSecondAnswer = true;

                    for (int a = 0; a < firstWord.length(); a++) {
                        String letterText = firstWord.substring(a, a + 1);
                        if (!TextUtils.isEmpty(letterText)) {
                            if (letterText.equals(" ")) {
                                answerCells1.add(new Option("", -1, true));
                            } else {
                                answerCells1.add(new Option("", -1, false));
                            }
                        } else {
                            answerCells1.add(new Option("", -1, true));
                        }
                    }
                    for (int a = 0; a < secondWord.length(); a++) {
                        String letterText = secondWord.substring(a, a + 1);
                        if (!TextUtils.isEmpty(letterText)) {
                            if (letterText.equals(" ")) {
                                answerCells2.add(new Option("", -1, true));
                            } else {
                                answerCells2.add(new Option("", -1, false));
                            }
                        } else {
                            answerCells2.add(new Option("", -1, true));
                        }
                    }
                    return true;
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Four or more words, no words at all (an answer of only spaces) or an exception end here.
        // totalLetters may already have grown, and setupQuestion then skips the question.
        return false;
    }

    /**
     * Points are awarded only while the question's status is 0; any other status scores 0.
     * Example: gold 5 with a hint used and the bonus on gives 5 + 10 + 15 + extraPoints.
     */
    public final int calculateScore() {
        int result = 0;

        int basePoints = questions.get(0).gold;
        int hintPoints = 0;
        int bonusPoints = 0;

        // A stored hint count above zero marks the hint as used, whatever hintUsed held before.
        if (questions.get(0).hintCount > 0) {
            hintUsed = true;
        }

        if (questions.get(0).status == 0) {
            if (hintUsed) {
                hintPoints = basePoints * 2;
            }
            if (bonusEnabled) {
                bonusPoints = basePoints * 3;
            }
            result = basePoints + hintPoints + bonusPoints + extraPoints;
        }

        return result;
    }

    /**
     * Every host event from this fragment passes here. Any exception, including a host that is
     * still null, is printed and swallowed, so a failed event has no further effect.
     */
    public final void sendEvent(String name, HashMap<String, String> params) {
        try {
            host.onFragmentEvent(name, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
