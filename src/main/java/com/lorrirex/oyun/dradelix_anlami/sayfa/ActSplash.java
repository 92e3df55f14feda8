/*
 * Drives the app's startup screen: it shows a fullscreen layout with a version label, then waits,
 * polling every 300 ms, until the hazir flag is true before doing any work. Once ready, initApp
 * creates or upgrades the local SQLite database and confirms four permissions. It then either
 * opens the main screen at once, when setup is already recorded in preferences, or posts a
 * referral request to the server and polls continueStartup until kurulum is true. Permission
 * dialogs, the permission callback and the network dialogs all lead back into initApp or a
 * relaunch, so initApp may run several times in one session.
 */
package com.lorrirex.oyun.dradelix_anlami.sayfa;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.db.AnlamDatabaseHelper;
import app.db.QuizRepository;
import app.dialog.SplashCloseDialog;
import app.dialog.SplashErrorListener;
import app.dialog.SplashFinishDialog;
import app.dialog.SplashReadyRunnable;
import app.dialog.SplashRequest;
import app.dialog.SplashRestartDialog;
import app.dialog.ReferralResponseHandler;
import app.util.AnimationHelper;
import app.util.DialogHelper;
import app.util.PrefsHelper;
import app.util.RequestQueueManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.lorrirex.oyun.dradelix_anlami.BuildConfig;
import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.ArrayList;
import java.util.List;

public class ActSplash extends AppCompatActivity {
    public Context context = this;
    public QuizRepository dbHelper;
    public AnimationHelper appUtils = new AnimationHelper();
    public PrefsHelper prefs = new PrefsHelper();
    public DialogHelper dialogs = new DialogHelper();
    public StringRequest request;
    /**
     * Gate read by initApp; while it is false, initApp does no work and only reschedules itself.
     */
    public boolean hazir = false;
    /**
     * Gate read by continueStartup; only once it is true is setup saved and the main screen
     * opened.
     */
    public boolean kurulum = false;
    /**
     * Counts back presses: the first two only show toasts and the third closes the app, e.g. 0
     * gives the msjBekle toast, 1 gives the msjCikisTekrarTikla toast, 2 exits.
     */
    public int backPressCount = 0;
    /**
     * Version code and name are assigned fixed values in onCreate rather than read from the
     * package; only the name is displayed, as "v 1.1".
     */
    public int versiyonKodu = 0;
    public String versiyonAdi = "";
    public String paketAdi = "";

    @Override
    public void onBackPressed() {
        // Exits only when the counter has already reached 2; finish() runs before the exit helper
        // so this activity is closed first.
        if (backPressCount > 1) {
            finish();
            ExitHelper.exitApp();
        } else {
            if (backPressCount == 1)
                appUtils.showToast(context, getString(R.string.msjCikisTekrarTikla), Toast.LENGTH_SHORT);
            else
                appUtils.showToast(context, getString(R.string.msjBekle), Toast.LENGTH_SHORT);
            // Incremented only on presses that do not exit; it is never reset, so the presses may
            // be spread over any length of time.
            backPressCount++;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//tam ekran
        setContentView(R.layout.activity_act_splash);
        dbHelper = new QuizRepository(context);

        versiyonKodu = 2;
        versiyonAdi = "1.1";
        paketAdi = BuildConfig.APPLICATION_ID;
        ((TextView) findViewById(R.id.tvSplashVersion)).setText("v " + versiyonAdi);

        // The runnable receives this activity and runs after 2 seconds, while initApp is called
        // right away and keeps polling until hazir is true.
        new Handler().postDelayed(new SplashReadyRunnable(this), 2000L);
        initApp();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Repeats the delayed runnable and initApp, so the startup sequence runs again each time
        // the activity comes back from the stopped state.
        new Handler().postDelayed(new SplashReadyRunnable(this), 2000L);
        initApp();
    }

    /**
     * Only "ana" is handled: it starts ActMain and finishes this activity, so going back from the
     * main screen does not return here; any other value does nothing.
     */
    public final void openScreen(String ekran) {
        if(ekran.equals("ana")){
            startActivity(new Intent(context, ActMain.class));
            finish();
        }
    }

    /**
     * Returns true only when INTERNET, ACCESS_NETWORK_STATE, ACCESS_WIFI_STATE and VIBRATE are all
     * granted. Otherwise it shows a non-cancelable dialog and returns false at once, so initApp
     * stops and the flow resumes from the dialog buttons or the permission callback.
     */
    public final boolean ensurePermissions()
    {
        int internetPermission = ContextCompat.checkSelfPermission(ActSplash.this, Manifest.permission.INTERNET);
        int networkPermission = ContextCompat.checkSelfPermission(ActSplash.this, Manifest.permission.ACCESS_NETWORK_STATE);
        int wifiPermission = ContextCompat.checkSelfPermission(ActSplash.this, Manifest.permission.ACCESS_WIFI_STATE);
        int vibratePermission = ContextCompat.checkSelfPermission(ActSplash.this, Manifest.permission.VIBRATE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (internetPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (networkPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (wifiPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (vibratePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.VIBRATE);
        }

        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.msjUyari));
            builder.setMessage(getResources().getString(R.string.msjIzin));
            builder.setNegativeButton(getResources().getString(R.string.btnKapat), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // Finishing and then starting its own intent relaunches the splash activity
                    // from scratch, so onCreate and the whole sequence run again.
                    finish();
                    startActivity(getIntent());
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.btnTamam), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // Requests only the permissions still missing; the answer arrives in
                    // onRequestPermissionsResult under request code 1906.
                    checkAndRequestPermissions(ActSplash.this);
                }
            });
            builder.create().show();
        }

    return false;
    }

    /**
     * Builds the same list of missing permissions as ensurePermissions and asks the system for
     * them under request code 1906, returning false whenever a request was made and true when
     * nothing is missing.
     */
    public static boolean checkAndRequestPermissions(ActSplash activity)
    {
        int internetPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.INTERNET);
        int networkPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_NETWORK_STATE);
        int wifiPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_WIFI_STATE);
        int vibratePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.VIBRATE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (internetPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (networkPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (wifiPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (vibratePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.VIBRATE);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        else
        {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1906 );
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked: if INTERNET and VIBRATE were requested and only
        // INTERNET granted, initApp runs again and its own check of all four permissions shows the
        // dialog again.
        if(requestCode == 1906) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initApp();
            } else {
                // A denial, or an empty result array, shows the explanation dialog again instead
                // of continuing.
                ensurePermissions();
            }
        }
    }

    /**
     * Called from onCreate, onRestart, the permission callback and its own timer; each call that
     * gets past the hazir check opens and closes its own database helper and connection.
     */
    public final void initApp() {
        if (hazir)
        {
            // veri tabani olustur
            if (prefs.getBoolean(context, getString(R.string.shVeritabani)) == true) {
                SQLiteDatabase db = null;
                AnlamDatabaseHelper anlamDatabaseHelper = new AnlamDatabaseHelper(dbHelper.context);
                try {
                    db = anlamDatabaseHelper.getWritableDatabase();
                    anlamDatabaseHelper.onUpgrade(db, 0, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The helper and the connection are both closed in finally whether or not the
                    // call threw; exceptions are only printed, so startup continues either way.
                    anlamDatabaseHelper.close();
                    if (db != null) db.close();
                }
            } else {
                SQLiteDatabase db = null;
                AnlamDatabaseHelper anlamDatabaseHelper = new AnlamDatabaseHelper(dbHelper.context);
                try {
                    db = anlamDatabaseHelper.getWritableDatabase();
                    anlamDatabaseHelper.onCreate(db);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    anlamDatabaseHelper.close();
                    if (db != null) db.close();
                }

                // Written outside the try block, so after this branch runs once every later start
                // takes the onUpgrade branch.
                prefs.saveBoolean(context, getString(R.string.shVeritabani), true);
            }
            // With permissions missing nothing below runs in this call; after a grant,
            // onRequestPermissionsResult calls initApp again.
            if(ensurePermissions())
            {
                // When shKurulum was saved by continueStartup on an earlier run, the network step
                // is skipped entirely.
                if (prefs.getBoolean(context, getString(R.string.shKurulum))) {
                    openScreen("ana");
                }
                else {
                    if (appUtils.isNetworkAvailable(context)) {
                        // The server base URL is checked before any request; if it is not
                        // reachable, a dialog whose confirm button runs SplashCloseDialog is shown
                        // and startup stops here.
                        if (appUtils.isUrlAvailable(getString(R.string.ayrUygUrl))) {
                            SweetAlertDialog sDialog = dialogs.createProgressDialog(context, getString(R.string.msjBilgiKontrolEdiliyor));
                            sDialog.show();
                            String url = getString(R.string.ayrUygUrl) + getString(R.string.mtdUyeReferansAl);
                            // POSTs to the base URL joined with the method path; the response
                            // handler and the error listener both receive the progress dialog
                            // shown above.
                            request = new SplashRequest(this, Request.Method.POST, url, new ReferralResponseHandler(this, sDialog), new SplashErrorListener(this, sDialog));
                            RequestQueueManager.getInstance(context).addToRequestQueue(request);
                            // Called right after queueing, without waiting for the response;
                            // continueStartup itself waits by polling for kurulum.
                            continueStartup();
                        } else {
                            SweetAlertDialog sa = dialogs.createDialog(context, getString(R.string.msjUyari), getString(R.string.msjSunucuKapali), getString(R.string.swtHata));
                            sa.show();
                            sa.setConfirmButton(getString(R.string.btnTamam), new SplashCloseDialog(this));
                        }
                    } else {
                        // Without a network connection the cancel button runs SplashFinishDialog
                        // and the confirm button runs SplashRestartDialog, and startup stops here.
                        SweetAlertDialog sa = dialogs.createDialog(context, getString(R.string.msjBilgi), getString(R.string.msjInternetYok), getString(R.string.swtBilgi));
                        sa.show();
                        sa.setCancelButton(getString(R.string.btnKapat), new SplashFinishDialog(this));
                        sa.setConfirmButton(getString(R.string.btnTamam), new SplashRestartDialog(this));
                    }

                }
            }
        } else {
            // Each waiting call posts exactly one retry 300 ms later, so separate calls from
            // onCreate and onRestart each keep their own retry chain until hazir turns true.
            new Handler().postDelayed(() -> {
                initApp();
            }, 300);
        }
    }

    /**
     * Polls every 300 ms until kurulum is true, then saves shKurulum so later starts skip the
     * server step, and opens the main screen. If kurulum never becomes true, the polling does not
     * stop on its own.
     */
    public final void continueStartup() {
        if (kurulum) {
            prefs.saveBoolean(context, getString(R.string.shKurulum), true);
            openScreen("ana");
        } else {
            new Handler().postDelayed(() -> {
                continueStartup();
            }, 300);
        }

    }
}
